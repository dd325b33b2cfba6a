/*
 * Draws the scanner overlay on top of a camera preview: a mask outside a centred square frame, a
 * prompt line above the frame with an optional highlighted substring, a thin border with L-shaped
 * corner marks, and a scan-line bitmap that moves up and down inside the frame. The constructor
 * reads colours, texts, frame ratio and text size from XML attributes. onLayout then derives the
 * square from the measured width and sets the scan line's start and the corner length, and onDraw
 * draws nothing until that has run. While scanning, with no result bitmap, each onDraw posts
 * scanAnimator 100 ms later. scanAnimator moves the line and invalidates, which brings the next
 * onDraw and so keeps the animation running.
 */
package com.zenrimex.secd.qr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.zenrimex.secd.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation.
 * 
 */
public final class ViewfinderView extends View {

	public static final String TAG = "ViewfinderView";
	
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192,
			128, 64 };
	
	public final int defaultColor = 0xFFAFAFAF;
	
	/** 掩码 */
	private int maskColor;
	/** 结果 */
	private int resultColor;
	/** 边角 */
	private int frameCornerColor;
	/** 激光线 */
	private int laserColor;
	/** 文本 */
	private int textColor;
	/** 高亮 */
	private int highlightColor;
	/**
	 * Scratch rectangle. readAttributes and onDraw fill it with the full prompt's bounds for
	 * centring, and onDraw then overwrites it with each drawn segment's bounds, so it has to be
	 * measured again before every use.
	 */
	private Rect textBounds = new Rect();
	/** 绘制的文字X坐标 */
	private int textX;
	/** 绘制的文字Y坐标 */
	private int textY;
	/** 高亮的文字*/
	private String highlightText;
	/** 要展示的文言 */
	private String text;

	/**
	 * When non-null, the mask is painted with resultColor and this bitmap replaces the border,
	 * corners and scan line. clearResultBitmap sets it back to null.
	 */
	private Bitmap resultBitmap;

	// 边角长度
	private float cornerLength;
	// 边角宽度
	private final float cornerSize = 10f;

	// 扫描线Y轴坐标
	private float scanLineY = -1;
	// 扫描线高度的一半
	private float scanLineHalfHeight = 5;
	// 扫描线X方向左右收缩长度
	private float scanLineInset = 15;
	// 扫描线方向
	private boolean scanLineDown = true;

	// 扫描区域框 宽/高 占屏幕宽的比率
	private float frameRatio;

	/**
	 * Gates both drawing the scan line and scheduling the next animation step; once false, the
	 * line stops moving after the current step.
	 */
	private boolean scanning = true;

	/**
	 * 画笔
	 */
	private Paint framePaint = new Paint(), textPaint = new Paint();

	/**
	 * Null until the first onLayout, and both onDraw and scanAnimator return early while it is
	 * null. Its side is the measured width times frameRatio, used for both width and height.
	 */
	private Rect frame;
	/**
	 * Reused on every draw rather than allocated inside onDraw; only its four edges are rewritten
	 * each frame.
	 */
	private Rect scanLineRect = new Rect();
	private int pointCount = 0;
	private Collection<ResultPoint> possibleResultPoints = new HashSet<ResultPoint>(5);

	// 扫描线位图
	private Bitmap scanLineBitmap;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Decoded once here; onDraw stretches the whole bitmap into scanLineRect on each frame.
		scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.saoyisao_line);

		readAttributes(context, attrs);

	}

	/**
	 * With null attrs nothing is read, so the colours stay 0, text stays null and frameRatio stays
	 * 0. onLayout then builds a zero-size frame at the view's centre.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ViewfinderView);
			// defaultColor is the fallback for every colour.
			maskColor = ta.getColor(R.styleable.ViewfinderView_vfMaskColor, defaultColor);
			resultColor = ta.getColor(R.styleable.ViewfinderView_vfResultColor, defaultColor);
			frameCornerColor = ta.getColor(R.styleable.ViewfinderView_vfCornerColor, defaultColor);
			laserColor = ta.getColor(R.styleable.ViewfinderView_vfLaserColor, defaultColor);
			textColor = ta.getColor(R.styleable.ViewfinderView_vfTextColor, defaultColor);
			highlightColor = ta.getColor(R.styleable.ViewfinderView_vfHighlightColor, defaultColor);
			highlightText = ta.getString(R.styleable.ViewfinderView_vfHighlightText);
			text = ta.getString(R.styleable.ViewfinderView_vfText);
			// Default ratio 0.8: on a 1080 px wide view the frame side is 864 px.
			frameRatio = ta.getFloat(R.styleable.ViewfinderView_vfFrameRatio, 0.8f);
			// An explicit vfTextSize wins. Otherwise the dimension resource is used, truncated to
			// whole pixels by the int cast.
			textPaint.setTextSize(ta.getDimensionPixelSize(
					R.styleable.ViewfinderView_vfTextSize, (int) getResources().getDimension(R.dimen.sp_15sp)));
			// Base colour for the non-highlighted parts of the prompt; onDraw sets the paint back
			// to this colour around the highlighted run.
			textPaint.setColor(getResources().getColor(R.color.white));
			textPaint.setTextAlign(Paint.Align.LEFT);
			// Its measured width is used by onLayout to centre the prompt; without the text
			// attribute there is nothing to measure.
			if (text != null) {
				textPaint.getTextBounds(text, 0, text.length(), textBounds);
			}
			// The TypedArray must not be read after recycle, so this stays after the last getter.
			ta.recycle();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Worked example: width 1080, height 1920, ratio 0.8 gives fw 864, offsetX 108, offsetY
		// 528, and frame (108, 528, 972, 1392).
		float fw = getMeasuredWidth() * frameRatio;
		frame = new Rect();
		int offsetX = (int) ((getMeasuredWidth() - fw) / 2f);
		int offsetY = (int) ((getMeasuredHeight() - fw) / 2f);
		frame.left = offsetX;
		frame.right = (int) ((frame.left + fw));
		frame.top = offsetY;
		frame.bottom = (int) (frame.top + fw);

		// The line starts at the vertical centre of the frame. With the frame above, that is 864 /
		// 2 + 528 = 960.
		scanLineY = frame.height() / 2 + frame.top;

		// Integer division, so an 864 px frame gives corner arms 86 px long.
		cornerLength = frame.width() / 10;
		
		// Centres the measured prompt horizontally and puts its baseline one text size above the
		// frame's top edge.
		textX = (getMeasuredWidth() - (textBounds.right - textBounds.left)) / 2;
		textY = (int) (frame.top - textPaint.getTextSize());
	};

	@Override
	public void onDraw(Canvas canvas) {
		if (frame == null) {
			return;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		framePaint.reset();
		// The mask colour switches to resultColor while a result bitmap is shown.
		framePaint.setColor(resultBitmap != null ? resultColor : maskColor);
		
		// 上方文言
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(highlightText)) {
			// Only the first occurrence of highlightText is coloured.
			int index = text.indexOf(highlightText, 0);
			// Measured again because the segment measurements below overwrote textBounds on the
			// previous frame, which would leave the prompt off-centre.
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			textX = (getMeasuredWidth() - (textBounds.right - textBounds.left)) / 2;
			textY = (int) (frame.top - textPaint.getTextSize());
			// 分段
			if (index >= 0) {
				// Example: text "ABCDE" with highlight "CD" gives index 2, so "AB" is drawn white,
				// then "CD" in highlightColor, then "E" white.
				String textBefore = text.substring(0, index);
				String textAfter = text.substring(index + highlightText.length(), text.length());
				textPaint.setColor(getResources().getColor(R.color.white));
				canvas.drawText(textBefore, textX, textY, textPaint);
				textPaint.getTextBounds(textBefore, 0, textBefore.length(), textBounds);
				// Each segment starts where the bounds of the segment just drawn end.
				textX += textBounds.right - textBounds.left;
				textPaint.setColor(highlightColor);
				canvas.drawText(highlightText, textX, textY, textPaint);
				textPaint.getTextBounds(highlightText, 0, highlightText.length(), textBounds);
				textX += textBounds.right - textBounds.left;
				textPaint.setColor(getResources().getColor(R.color.white));
				canvas.drawText(textAfter, textX, textY, textPaint);
			} else {// 未找到高亮文字，全部以白色绘制
				textPaint.setColor(getResources().getColor(R.color.white));
				canvas.drawText(text, textX, textY, textPaint);
			}
		}
		
		// 画框体边框遮罩
		canvas.drawRect(0, 0, width, frame.top, framePaint);
		// The four rectangles cover the top band, the left and right strips and the bottom band.
		// The +1 offsets leave the frame's right and bottom edge pixels unmasked.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1,
				framePaint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				framePaint);
		canvas.drawRect(0, frame.bottom + 1, width, height, framePaint);

		// resultBitmap 扫码结果
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			framePaint.reset();
			// The result bitmap is drawn unscaled with its top-left corner on the frame's corner.
			framePaint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, framePaint);
		} else {// 绘画边框
			framePaint.reset();
			framePaint.setColor(frameCornerColor);
			// 边框
			canvas.drawRect(frame.left, frame.top, frame.right + 1,
					frame.top + 2 , framePaint);
			// Border bars about 2 px thick: top and left sit inside the frame, while the right and
			// bottom bars straddle the edge by one pixel each side.
			canvas.drawRect(frame.left, frame.top + 2 , frame.left + 2, frame.bottom - 1,
					framePaint);
			canvas.drawRect(frame.right - 1, frame.top, frame.right + 1,
					frame.bottom - 1, framePaint);
			canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1,
					frame.bottom + 1, framePaint);

			// 绘画四个角
			framePaint.reset();
			// The corner marks use laserColor, not frameCornerColor.
			framePaint.setColor(laserColor);

			// Each corner is two overlapping rectangles, cornerLength long and cornerSize (10 px)
			// thick, forming an L. For an 864 px frame each arm is 86 by 10.
			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
					frame.top + cornerSize, framePaint);
			canvas.drawRect(frame.left, frame.top, frame.left + cornerSize,
					frame.top + cornerLength, framePaint);

			canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
					frame.top + cornerSize, framePaint);
			canvas.drawRect(frame.right - cornerSize, frame.top, frame.right,
					frame.top + cornerLength, framePaint);

			canvas.drawRect(frame.left, frame.bottom - cornerSize, frame.left
					+ cornerLength, frame.bottom, framePaint);
			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left
					+ cornerSize, frame.bottom, framePaint);

			canvas.drawRect(frame.right - cornerSize, frame.bottom
					- cornerLength, frame.right, frame.bottom, framePaint);
			canvas.drawRect(frame.right - cornerLength, frame.bottom
					- cornerSize, frame.right, frame.bottom, framePaint);

			// 扫描动画

			if (scanning) {
				// The line is inset 15 px from each side of the frame and is 10 px tall, centred
				// on scanLineY.
				scanLineRect.left = (int) (frame.left + scanLineInset);
				scanLineRect.top = (int) (scanLineY - scanLineHalfHeight);
				scanLineRect.right = (int) (frame.right - scanLineInset);
				scanLineRect.bottom = (int) (scanLineY + scanLineHalfHeight);
				canvas.drawBitmap(scanLineBitmap, null, scanLineRect, framePaint);

				// One step is posted per draw; that step's invalidate causes the next draw, so the
				// line advances about ten times a second.
				postDelayed(scanAnimator, 100);
			}
		}
	}

	private Runnable scanAnimator = new Runnable() {
		@Override
		public void run() {
			if (frame == null) {
				return;
			}

			int speed = 20;
			if (scanLineDown) {
				scanLineY += speed;
			} else {
				scanLineY -= speed;
			}

			// Bounce example with the frame 528 to 1392: moving down from 1380, the line reaches
			// 1400, which is at least 1392, so it turns upward and restarts at 1382.
			if (scanLineY >= frame.bottom) {
				scanLineDown = false;
				scanLineY = frame.bottom - cornerSize;
			} else if (scanLineY <= frame.top) {
				scanLineDown = true;
				scanLineY = frame.top + cornerSize;
			}
			// Requests the redraw that shows the new position and posts the next step.
			invalidate();
		}
	};

	/**
	 * Redraws in scanning mode: mask colour, border, corners and, if scanning is still true, the
	 * animation loop again.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Add a possible result point at the given position.
	 * 
	 * @param point
	 *            The point to add.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		// Points are only stored here; they are not drawn.
		possibleResultPoints.add(point);
	}

}
