// Backend stand-in for tests: in-memory state and every /secd endpoint the app calls (replaces the real backend's logic).
package backend;

import backend.Req.Fail;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Api {
    interface H {
        Object run(Req r) throws Exception;
    }

    static final String HOST = "http://app.shop.example:8080";
    private static final String[] PUBLIC = {"uid", "name", "contact", "headUrl", "distributor"};
    private static final String[] ADDRESS = {"country", "province", "city", "other", "zipCodeId", "name", "phone"};
    private static final String[] INVOICE = {"address", "bankCode", "bankName", "companyEmail", "companyName", "companyPhone",
            "companyTax", "remarks", "toName", "toPhone"};
    private static final String[] GOODS_ROW = {"goodsId", "shopId", "goodsName", "description", "images", "incidentals",
            "updateTime", "oriPrice", "voucher", "curPrice", "detailsURL", "soldURL"};
    private static final Map<String, String> ASSETS = Map.of("BOUGHT", "消费", "INTEGRAL", "积分", "RMB", "资产");
    /** Order-list tabs of the mine screen: pay, send, receive, review, dispute. */
    private static final Map<String, int[]> TABS = Map.of("0", new int[]{0}, "1", new int[]{1}, "2", new int[]{2},
            "3", new int[]{3}, "4", new int[]{4, 5, 6});
    private static final String BAD_STATE = "订单当前状态不允许此操作";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Map<String, H> routes = new HashMap<>();
    private static final JSONObject cat = load();
    private static final Map<String, JSONObject> users = new LinkedHashMap<>(), goods = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>(), orderVoucher = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>();
    private static final Set<String> collects = new LinkedHashSet<>();
    private static final List<JSONObject> addresses = new ArrayList<>(), vouchers = new ArrayList<>(), records = new ArrayList<>(),
            rmb = new ArrayList<>(), invoices = new ArrayList<>(), finances = new ArrayList<>(), messages = new ArrayList<>(),
            feedback = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static JSONObject version;
    private static int seq = 100000;

    private Api() {
    }

    private static JSONObject load() {
        try (InputStream in = Api.class.getResourceAsStream("/backend/catalogue.json")) {
            byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Path.of("stubs/backend/backend/catalogue.json"));
            String text = new String(b, UTF_8);
            return new JSONObject(text.startsWith("//") ? text.substring(text.indexOf('\n') + 1) : text);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend stand-in: cannot read catalogue.json", e);
        }
    }

    static {
        try {
            for (JSONObject c : list("users")) {
                JSONObject u = o("uid", c.getString("uid"), "phone", c.getString("phone"), "pwd", c.getString("pwd"),
                        "name", c.optString("name"), "contact", c.getString("phone"), "headUrl", c.optString("headUrl"),
                        "distributor", c.optInt("distributor"));
                users.put(uid(u), u);
                if (c.optLong("integral") > 0) record(uid(u), "INTEGRAL", c.optLong("integral"), "初始积分");
            }
            for (JSONObject g : list("goods")) goods.put(g.getString("goodsId"), g);
            for (JSONObject x : list("records")) record(x.getString("uid"), x.getString("assetsId"), x.getLong("assetsPrice"), x.optString("remarks"));
            for (JSONObject x : list("rmb")) rmb.add(o("obtain", x.getLong("obtain"), "orderId", x.getString("orderId"), "status", 1, "createTime", now(), "uid", x.getString("uid")));
            version = cat.getJSONObject("version");
        } catch (JSONException e) {
            throw new IllegalStateException("backend stand-in: bad catalogue.json", e);
        }
        userRoutes();
        goodsRoutes();
        orderRoutes();
        companyRoutes();
    }

    // ---- dispatch and test-side operations ----

    static synchronized String call(Req r) {
        H h = routes.get(r.path.substring("/secd/".length()));
        JSONObject env;
        try {
            if (h == null) throw new Fail("接口不存在 " + r.path);
            env = o("code", 1, "msg", "ok", "data", h.run(r));
        } catch (Fail f) {
            env = o("code", 0, "msg", f.getMessage(), "data", "");
        } catch (Exception e) {
            e.printStackTrace();
            env = o("code", 0, "msg", "服务器错误 " + e, "data", "");
        }
        System.out.println("[backend] " + r.method + " " + r.path + " -> " + env.optInt("code")
                + (env.optInt("code") == 1 ? "" : " " + env.optString("msg")));
        return env.toString();
    }

    static synchronized Object op(String name, Object[] a) {
        try {
            switch (name) {
                case "smsCode":
                    return sms.get((String) a[0]);
                case "markPaid":
                    markPaid((String) a[0]);
                    return null;
                case "publishVersion":
                    String path = "/apk/secd-" + a[0] + ".apk";
                    files.put(path, (byte[]) a[2]);
                    version = o("versionCode", a[0], "versionName", a[1], "versionInfo", "新版本 " + a[1], "downloadUrl", HOST + path);
                    return null;
                case "user":
                    JSONObject u = byPhone((String) a[0]);
                    return u == null ? null : u.toString();
                case "rows":
                    return rows((String) a[0], (String) a[1]).toString();
                default:
                    throw new IllegalArgumentException("backend: unknown operation " + name);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test's own call is the only way an order gets paid (WeChat is not reachable). */
    private static void markPaid(String orderId) throws JSONException {
        JSONObject ord = orders.get(orderId);
        if (ord == null || ord.optInt("status") != 0) throw new IllegalStateException("backend: " + orderId + " is no unpaid order");
        ord.put("status", 1).put("updateTime", now());
        String buyer = ord.optString("fromUid");
        long paid = ord.optLong("finalPrice");
        record(buyer, "BOUGHT", paid, "订单 " + orderId);
        JSONObject g = goods.get(ord.optString("goodsId"));
        if (g == null) return;
        long points = g.optLong("integral") * ord.optInt("number");
        if (points > 0) record(buyer, "INTEGRAL", points, "订单 " + orderId + " 赠送");
        String distributor = g.optString("distributorUid");
        if (!distributor.isEmpty()) rmb.add(o("obtain", paid * cat.optLong("commission") / 100, "orderId", orderId,
                "status", 1, "createTime", now(), "uid", distributor));
    }

    private static JSONArray rows(String kind, String phone) {
        Collection<JSONObject> all = switch (kind) {
            case "addresses" -> addresses;
            case "orders" -> orders.values();
            case "vouchers" -> vouchers;
            case "records" -> records;
            case "rmb" -> rmb;
            case "invoices" -> invoices;
            case "finances" -> finances;
            case "messages" -> messages;
            case "feedback" -> feedback;
            case "goods" -> goods.values();
            default -> throw new IllegalArgumentException("backend: unknown kind " + kind);
        };
        JSONObject u = phone == null ? null : byPhone(phone);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : all) {
            boolean mine = phone == null;
            for (String k : new String[]{"uid", "fromUid", "toUid", "distributorUid"}) mine |= u != null && uid(u).equals(x.optString(k));
            if (mine) out.add(x);
        }
        return arr(out);
    }

    /** Uploaded files, published APKs and generated catalogue images (/images/NAME.png). */
    static synchronized byte[] file(String path) throws IOException {
        byte[] b = files.get(path);
        if (b == null && path.matches("/images/[\\w-]+\\.png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(path, b = out.toByteArray());
        }
        return b;
    }

    static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    // ---- users, addresses, assets ----

    private static void userRoutes() {
        on("user/login", r -> {
            JSONObject u = byPhone(r.need("phone"));
            if (u == null || !u.optString("pwd").equals(r.need("pwd"))) throw new Fail("手机号或密码错误");
            return self(u, login(u));
        });
        // WeChat OAuth codes are single-use and are exchanged with WeChat for the user's openid;
        // here no exchange happens and the raw code keys the account, so sending the same code
        // again returns the same user.
        on("user/wxOauth2Login", r -> {
            String code = r.need("wxOauthCode");
            JSONObject u = find(users.values(), "wxCode", code);
            if (u == null) u = newUser("", "", "微信用户").put("wxCode", code);
            return self(u, login(u));
        });
        on("user/getSms", r -> {
            String phone = r.need("phone"), type = r.need("type");
            boolean known = byPhone(phone) != null;
            switch (type) {
                case "1", "3" -> {
                    if (known) throw new Fail("该手机号已注册");
                }
                case "2" -> {
                    if (!known) throw new Fail("该手机号未注册");
                }
                default -> throw new Fail("未知的验证码类型");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            sms.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return "";
        });
        on("user/register", r -> {
            String phone = r.need("phone"), pwd = r.need("pwd");
            if (byPhone(phone) != null) throw new Fail("该手机号已注册");
            checkSms(phone, r.get("sms"));
            JSONObject u = newUser(phone, pwd, "");
            return self(u, login(u));
        });
        on("user/updatePwd", r -> {
            JSONObject u = byPhone(r.need("phone"));
            String pwd = r.need("pwd");
            if (u == null) throw new Fail("该手机号未注册");
            checkSms(u.optString("phone"), r.get("sms"));
            return pub(u.put("pwd", pwd));
        });
        on("user/updatePhone", r -> {
            JSONObject u = me(r), other = byPhone(r.need("phone"));
            if (other != null && other != u) throw new Fail("该手机号已被使用");
            checkSms(r.need("phone"), r.get("sms"));
            return pub(u.put("phone", r.need("phone")).put("contact", r.need("phone")));
        });
        on("user/update", r -> {
            JSONObject u = me(r);
            Req.Part image = r.file("image");
            String name = r.get("name");
            if (image == null && name == null) throw new Fail("没有要修改的内容");
            if (name != null && name.isBlank()) throw new Fail("昵称不能为空");
            if (name != null) u.put("name", name);
            if (image != null) u.put("headUrl", store(image));
            return self(u, r.get("token"));
        });
        on("user/getUserInfo", r -> self(me(r), r.get("token")));
        on("user/getUserListWithUid", r -> {
            JSONArray out = new JSONArray();
            for (String id : r.need("uid").split(",")) if (users.containsKey(id)) out.put(pub(users.get(id)));
            return out;
        });
        on("user/getAddress", r -> arr(where(addresses, "uid", uid(me(r)))));
        on("user/addAddress", r -> {
            JSONObject a = o("addressId", id("a"), "uid", uid(me(r)));
            for (String k : ADDRESS) a.put(k, k.equals("name") || k.equals("phone") ? r.need(k) : r.p.getOrDefault(k, ""));
            addresses.add(a);
            return a;
        });
        on("user/updateAddress", r -> {
            JSONObject a = owned(addresses, "addressId", r, "uid");
            for (String k : ADDRESS) if (r.get(k) != null) a.put(k, r.get(k));
            return a;
        });
        on("user/deleteAddress", r -> {
            addresses.remove(owned(addresses, "addressId", r, "uid"));
            return "";
        });
        on("user/getAssets", r -> {
            String u = uid(me(r));
            long earned = 0;
            for (JSONObject x : where(rmb, "uid", u)) earned += x.optLong("obtain");
            return arr(List.of(asset(u, "BOUGHT", sum(u, "BOUGHT")), asset(u, "INTEGRAL", sum(u, "INTEGRAL")), asset(u, "RMB", earned)));
        });
        on("user/getAssetsRecord", r -> {
            String u = uid(me(r)), id = r.need("assetsId");
            if (!ASSETS.containsKey(id)) throw new Fail("未知的资产类型");
            return arr(where(where(records, "uid", u), "assetsId", id));
        });
        on("user/getTotalRecord", r -> arr(where(rmb, "uid", uid(me(r)))));
        on("user/getVouchers", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : where(vouchers, "uid", uid(me(r)))) if (v.optLong("endTime") > now()) out.add(v);
            return arr(out);
        });
        on("assets/getProportion", r -> o("proportion", cat.optInt("proportion")));
        on("distributor/requestDistributor", r -> {
            JSONObject u = me(r);
            if (u.optString("contact").isEmpty()) throw new Fail("请先绑定手机号");
            return pub(u.put("distributor", 1));
        });
        on("feedback/create", r -> {
            JSONObject u = me(r), f = o("feedbackId", id("fb"), "uid", uid(u), "textContent", r.need("textContent"),
                    "images", r.p.getOrDefault("images", ""), "name", or(r.get("name"), u.optString("name")),
                    "contact", or(r.get("contact"), u.optString("contact")), "time", now());
            feedback.add(f);
            return f;
        });
        on("image/uploadList", r -> {
            if (r.files.isEmpty()) throw new Fail("没有上传的文件");
            JSONArray out = new JSONArray();
            for (Req.Part f : r.files) out.put(store(f));
            return out;
        });
        on("version/getVersion", r -> version);
    }

    // ---- catalogue, collections, distribution, vouchers, payment ----

    private static void goodsRoutes() {
        on("category/getCategoryList", r -> cat.getJSONArray("categories"));
        on("advertisement/advertisementList", r -> cat.getJSONArray("adverts"));
        on("notice/getNotices", r -> cat.getJSONArray("notices"));
        on("organize/organizeList", r -> cat.getJSONArray("organizes"));
        on("goods/goodsTypeList", r -> cat.getJSONArray("goodsTypes"));
        on("business/getBusiness", r -> {
            String type = r.need("type"), category = r.get("id");
            if (!type.equals("1") && !type.equals("2")) throw new Fail("type参数错误");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : list("businesses"))
                if (type.equals("1") ? b.optLong("ad") > 0 : category == null || category.isEmpty() || category.equals(b.optString("categoryId")))
                    out.add(b);
            return arr(out);
        });
        on("business/getBusinessWithId", r -> business(r.need("businessId")));
        on("business/businessManager", r -> {
            JSONObject b = business(r.need("businessId"));
            JSONObject m = users.get(b.optString("managerUid"));
            return m == null ? new JSONArray() : arr(List.of(o("businessId", b.optString("businessId"), "uid", pub(m))));
        });
        on("message/send", r -> {
            JSONObject u = me(r), b = business(r.need("businessId"));
            if (uid(u).equals(b.optString("uid"))) throw new Fail("不能给自己的商家留言");
            JSONObject m = o("messageId", id("m"), "fromUid", uid(u), "toUid", b.optString("uid"), "textContent", r.need("textContent"),
                    "name", or(r.get("name"), u.optString("name")), "contact", or(r.get("contact"), u.optString("contact")),
                    "remarks", b.optString("title"), "time", now());
            messages.add(m);
            return m;
        });
        on("message/messageList", r -> arr(where(messages, "toUid", uid(me(r)))));
        on("goods/getGoods", r -> goods(r.need("goodsId")));
        on("goods/typeGoodsList", r -> {
            String type = r.need("typeId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goods.values()) if (g.optString("originalId").isEmpty() && type.equals(g.optString("typeId"))) out.add(g);
            return arr(out);
        });
        on("goods/getGoodsPrice", r -> {
            String base = base(goods(r.need("goodsId")));
            JSONArray out = new JSONArray();
            for (JSONObject p : where(list("prices"), "goodsId", base)) {
                JSONArray tags = new JSONArray();
                for (String t : strings(p.getJSONArray("tagIds"))) tags.put(find(list("tags"), "tagId", t));
                out.put(new JSONObject(p.toString()).put("tagIds", tags));
            }
            return out;
        });
        on("goodsTag/tagIdsList", r -> {
            Set<String> ids;
            try {
                ids = new HashSet<>(strings(new JSONArray(r.need("tagIds"))));
            } catch (JSONException e) {
                throw new Fail("tagIds格式错误");
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : list("tags")) if (ids.contains(t.optString("tagId"))) out.add(t);
            return arr(out);
        });
        on("organizeGoods/getOrganizeIdOrganizeGoods", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject og : where(list("organizeGoods"), "organizeId", r.need("organizeId"))) {
                JSONObject g = goods.get(og.optString("goodsId"));
                if (g != null) out.put(organizeRow(g, og.optString("organizeId")));
            }
            return out;
        });
        on("goods/getKeywordOrganizeGoods", r -> {
            String k = r.need("keyword");
            Set<String> seen = new HashSet<>();
            JSONArray out = new JSONArray();
            for (JSONObject og : list("organizeGoods")) {
                JSONObject g = goods.get(og.optString("goodsId"));
                if (g != null && (g.optString("goodsName").contains(k) || g.optString("description").contains(k)) && seen.add(og.optString("goodsId")))
                    out.put(organizeRow(g, og.optString("organizeId")));
            }
            return out;
        });
        on("goods/getCollectGoods", r -> {
            String u = uid(me(r)), id = r.get("goodsId");
            if (id != null && !id.isEmpty()) return collects.contains(u + "/" + id) ? collectRow(u, goods(id)) : new JSONObject();
            JSONArray out = new JSONArray();
            for (String c : collects) {
                JSONObject g = c.startsWith(u + "/") ? goods.get(c.substring(u.length() + 1)) : null;
                if (g != null) out.put(collectRow(u, g));
            }
            return out;
        });
        on("goods/collectGoods", r -> {
            String key = uid(me(r)) + "/" + goods(r.need("goodsId")).optString("goodsId");
            switch (r.need("collect")) {
                case "1" -> collects.add(key);
                case "0" -> collects.remove(key);
                default -> throw new Fail("collect参数错误");
            }
            return "";
        });
        on("goods/distributor", r -> {
            JSONObject u = me(r);
            if (u.optInt("distributor") != 1) throw new Fail("请先申请成为分销商");
            JSONObject src = goods(base(goods(r.need("goodsId"))));
            for (JSONObject g : goods.values())
                if (uid(u).equals(g.optString("distributorUid")) && base(g).equals(src.optString("goodsId"))) throw new Fail("您已分销过该商品");
            long t = now();
            JSONObject copy = new JSONObject(src.toString()).put("goodsId", id("g")).put("originalId", src.optString("goodsId"))
                    .put("distributorUid", uid(u)).put("createTime", t).put("updateTime", t);
            goods.put(copy.getString("goodsId"), copy);
            return copy;
        });
        on("goods/getGoodsList", r -> arr(where(goods.values(), "distributorUid", uid(me(r)))));
        on("goods/delete", r -> {
            String u = uid(me(r));
            JSONObject g = goods(r.need("goodsId"));
            if (!u.equals(g.optString("distributorUid"))) throw new Fail("只能删除自己的分销商品");
            goods.remove(g.optString("goodsId"));
            return "";
        });
        on("goods/getVoucher", r -> {
            String u = uid(me(r));
            JSONObject g = goods(base(goods(r.need("goodsId"))));
            if (g.optLong("voucher") <= 0) throw new Fail("该商品没有优惠券");
            if (voucherFor(u, g.optString("goodsId")) != null) throw new Fail("您已领取过该优惠券");
            long t = now();
            JSONObject v = o("voucherId", id("v"), "uid", u, "goodsId", g.optString("goodsId"), "shopId", g.optString("shopId"),
                    "name", g.optString("goodsName"), "price", g.optLong("voucher"), "number", 1, "createTime", t,
                    "endTime", t + 30L * 24 * 3600 * 1000);
            vouchers.add(v);
            return v;
        });
        on("goods/pay", r -> {
            String u = uid(me(r));
            JSONObject g = goods(r.need("goodsId")), a = owned(addresses, "addressId", r, "uid");
            int n;
            try {
                n = Integer.parseInt(r.need("number"));
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n < 1) throw new Fail("购买数量错误");
            long unit = g.optLong("curPrice");
            String desc = g.optString("description"), priceId = r.get("priceId");
            if (priceId != null && !priceId.isEmpty()) {
                JSONObject p = find(list("prices"), "priceId", priceId);
                if (p == null || !base(g).equals(p.optString("goodsId"))) throw new Fail("商品规格不存在");
                unit = p.optLong("curPrice");
                List<String> names = new ArrayList<>();
                for (String t : strings(p.getJSONArray("tagIds"))) names.add(find(list("tags"), "tagId", t).optString("tagName"));
                desc = String.join(" ", names);
            }
            long total = unit * n, voucher = 0, points = 0, proportion = cat.optLong("proportion");
            JSONObject v = null;
            if ("1".equals(r.get("voucher"))) {
                v = voucherFor(u, base(g));
                if (v == null) throw new Fail("没有可用的优惠券");
                voucher = Math.min(v.optLong("price"), total);
            }
            if ("1".equals(r.get("integral")) && proportion > 0)
                points = Math.min(sum(u, "INTEGRAL"), (total - voucher) * proportion / 100);
            String id = id("o");
            long t = now();
            JSONObject ord = o("orderId", id, "fromUid", u, "fromRead", 0, "toUid", g.optString("shopId"), "toRead", 0,
                    "createTime", t, "updateTime", t, "goodsId", g.optString("goodsId"), "goodsName", g.optString("goodsName"),
                    "goodsImage", g.opt("images"), "goodsDescription", desc, "price", unit, "number", n, "voucher", voucher,
                    "integral", points, "freight", 0, "totalPrice", total,
                    "finalPrice", total - voucher - (proportion > 0 ? points * 100 / proportion : 0),
                    "logistics", "", "logisticsId", "", "name", a.optString("name"), "phone", a.optString("phone"),
                    "zipCodeId", a.optString("zipCodeId"), "status", 0,
                    "address", a.optString("country") + a.optString("province") + a.optString("city") + a.optString("other"));
            if (v != null) {
                vouchers.remove(v);
                orderVoucher.put(id, v);
            }
            if (points > 0) record(u, "INTEGRAL", -points, "订单 " + id + " 抵扣");
            orders.put(id, ord);
            return prepay(ord);
        });
        on("goods/payAgain", r -> {
            JSONObject ord = order(r);
            if (!uid(me(r)).equals(ord.optString("fromUid")) || ord.optInt("status") != 0) throw new Fail("该订单不能支付");
            return prepay(ord);
        });
    }

    // ---- orders ----

    private static void orderRoutes() {
        on("order/orderList", r -> {
            String u = uid(me(r));
            int[] tab = TABS.get(r.need("status"));
            if (tab == null) throw new Fail("status参数错误");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject ord : orders.values())
                if ((u.equals(ord.optString("fromUid")) || u.equals(ord.optString("toUid"))) && in(ord.optInt("status"), tab)) out.add(ord);
            return arr(out);
        });
        on("order/unread", r -> {
            String u = uid(me(r));
            JSONObject counts = new JSONObject();
            for (Map.Entry<String, int[]> tab : TABS.entrySet()) {
                int n = 0;
                for (JSONObject ord : where(orders.values(), "fromUid", u)) if (in(ord.optInt("status"), tab.getValue())) n++;
                counts.put(tab.getKey(), n);
            }
            return o("payerOrders", counts);
        });
        on("order/closeOrder", r -> {
            JSONObject ord = order(r);
            if (step(ord, r, "fromUid", 8, 0)) {
                JSONObject v = orderVoucher.remove(ord.optString("orderId"));
                if (v != null) vouchers.add(v);
                if (ord.optLong("integral") > 0) record(ord.optString("fromUid"), "INTEGRAL", ord.optLong("integral"), "订单 " + ord.optString("orderId") + " 取消退回");
            } else if (!step(ord, r, "toUid", 9, 7)) throw new Fail(BAD_STATE);
            return ord;
        });
        on("order/sendOrder", r -> {
            String logistics = r.need("logistics"), logisticsId = r.need("logisticsId");
            JSONObject ord = order(r);
            if (!step(ord, r, "toUid", 2, 1)) throw new Fail(BAD_STATE);
            return ord.put("logistics", logistics).put("logisticsId", logisticsId);
        });
        on("order/receiveOrder", r -> checked(order(r), r, "fromUid", 3, 2));
        on("order/disputeOrder", r -> checked(order(r), r, "fromUid", 5, 1, 3, 4));
        on("order/refundOrder", r -> {
            JSONObject ord = order(r);
            if (!step(ord, r, "toUid", 6, 5) && !step(ord, r, "toUid", 8, 6)) throw new Fail(BAD_STATE);
            return ord;
        });
    }

    // ---- companies, managers, invoices, finance ----

    private static void companyRoutes() {
        on("company/companyList", r -> {
            String u = uid(me(r));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list("companies")) if (u.equals(c.optString("uid")) || u.equals(managerOf(c.optString("uid")))) out.add(c);
            return arr(out);
        });
        on("company/companyUserList", r -> {
            String u = uid(me(r)), key = switch (r.need("type")) {
                case "1" -> "managerUid";
                case "2" -> "uid";
                default -> throw new Fail("type参数错误");
            };
            JSONArray out = new JSONArray();
            for (JSONObject cu : where(list("companyUsers"), key, u))
                out.put(o("companyId", cu.optString("companyId"), "uid", pub(users.get(cu.optString("uid"))),
                        "managerUid", pub(users.get(cu.optString("managerUid")))));
            return out;
        });
        on("invoice/create", r -> {
            String u = uid(me(r)), manager = managerOf(u);
            if (manager == null) throw new Fail("您还没有财税管家，无法申请发票");
            for (String k : new String[]{"companyName", "companyTax", "toName", "toPhone"}) r.need(k);
            JSONObject inv = o("invoiceId", id("i"), "fromUid", manager, "toUid", u, "status", 0, "logistics", "", "logisticsId", "");
            for (String k : INVOICE) inv.put(k, r.p.getOrDefault(k, ""));
            invoices.add(inv);
            return inv;
        });
        on("invoice/invoiceList", r -> {
            String u = uid(me(r)), key = switch (r.need("type")) {
                case "1" -> "fromUid";
                case "2" -> "toUid";
                default -> throw new Fail("type参数错误");
            };
            return arr(where(invoices, key, u));
        });
        on("invoice/accept", r -> invoiceStep(r, "fromUid", 0, 1));
        on("invoice/send", r -> {
            String logistics = r.need("logistics"), logisticsId = r.need("logisticsId");
            return invoiceStep(r, "fromUid", 1, 2).put("logistics", logistics).put("logisticsId", logisticsId);
        });
        on("invoice/received", r -> invoiceStep(r, "toUid", 2, 3));
        on("finance/create", r -> {
            String u = uid(me(r)), to = r.need("toUid"), content = r.need("content");
            if (!u.equals(managerOf(to))) throw new Fail("该用户不是您的客户");
            try {
                new JSONArray(content);
            } catch (JSONException e) {
                throw new Fail("content格式错误");
            }
            JSONObject f = o("financeId", id("f"), "fromUid", u, "toUid", to, "title", r.need("title"), "content", content, "time", now());
            finances.add(f);
            return f;
        });
        on("finance/financeList", r -> {
            String u = uid(me(r)), type = r.need("type"), to = r.get("toUid");
            if (type.equals("2")) return arr(where(finances, "toUid", u));
            if (!type.equals("1")) throw new Fail("type参数错误");
            List<JSONObject> mine = where(finances, "fromUid", u);
            if (to != null && !to.isEmpty()) return arr(where(mine, "toUid", to));
            // grouped by customer, in the order each first appears; time order within a customer
            Map<String, List<JSONObject>> byCustomer = new LinkedHashMap<>();
            for (JSONObject f : mine) byCustomer.computeIfAbsent(f.optString("toUid"), k -> new ArrayList<>()).add(f);
            List<JSONObject> grouped = new ArrayList<>();
            for (List<JSONObject> l : byCustomer.values()) grouped.addAll(l);
            return arr(grouped);
        });
        on("finance/delete", r -> {
            finances.remove(owned(finances, "financeId", r, "fromUid"));
            return "";
        });
    }

    // ---- helpers ----

    private static void on(String path, H h) {
        routes.put(path, h);
    }

    private static JSONObject me(Req r) {
        String t = r.get("token");
        if (t == null || t.isEmpty()) throw new Fail("请先登录");
        String uid = tokens.get(t);
        if (uid == null || !users.containsKey(uid)) throw new Fail("登录已失效，请重新登录");
        return users.get(uid);
    }

    private static String uid(JSONObject u) {
        return u.optString("uid");
    }

    private static JSONObject byPhone(String phone) {
        return phone.isEmpty() ? null : find(users.values(), "phone", phone);
    }

    private static JSONObject newUser(String phone, String pwd, String name) {
        JSONObject u = o("uid", id("u"), "phone", phone, "pwd", pwd, "name", name, "contact", phone, "headUrl", "", "distributor", 0);
        users.put(uid(u), u);
        return u;
    }

    private static String login(JSONObject u) {
        String t = hex();
        tokens.put(t, uid(u));
        return t;
    }

    private static JSONObject pub(JSONObject u) throws JSONException {
        return new JSONObject(u, PUBLIC);
    }

    private static JSONObject self(JSONObject u, String token) throws JSONException {
        return pub(u).put("token", token);
    }

    private static void checkSms(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw new Fail("验证码错误");
        sms.remove(phone);
    }

    private static String store(Req.Part f) {
        String n = f.filename().toLowerCase(), ext = n.endsWith(".jpg") || n.endsWith(".jpeg") || f.type().contains("jpeg") ? ".jpg" : ".png";
        String path = "/uploads/" + id("file") + ext;
        files.put(path, f.data());
        return HOST + path;
    }

    private static void record(String uid, String assetsId, long amount, String remarks) {
        records.add(o("recordId", id("r"), "uid", uid, "assetsId", assetsId, "assetsName", ASSETS.get(assetsId),
                "assetsPrice", amount, "remarks", remarks, "time", now()));
    }

    private static long sum(String uid, String assetsId) {
        long s = 0;
        for (JSONObject x : where(where(records, "uid", uid), "assetsId", assetsId)) s += x.optLong("assetsPrice");
        return s;
    }

    private static JSONObject asset(String uid, String id, long amount) {
        return o("assetsId", id, "uid", uid, "assetsPrice", amount, "assetsName", ASSETS.get(id));
    }

    private static JSONObject goods(String id) {
        JSONObject g = goods.get(id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /** Distribution copies share vouchers, prices and collection with their source goods. */
    private static String base(JSONObject g) {
        return or(g.optString("originalId"), g.optString("goodsId"));
    }

    private static JSONObject voucherFor(String uid, String goodsId) {
        for (JSONObject v : where(where(vouchers, "uid", uid), "goodsId", goodsId)) if (v.optLong("endTime") > now()) return v;
        return null;
    }

    private static JSONObject collectRow(String uid, JSONObject g) throws JSONException {
        return new JSONObject(g, GOODS_ROW).put("uid", uid);
    }

    private static JSONObject organizeRow(JSONObject g, String organizeId) throws JSONException {
        return new JSONObject(g, GOODS_ROW).put("organizeId", organizeId).put("goodsTypes", g.optString("typeId"));
    }

    private static JSONObject business(String id) {
        JSONObject b = find(list("businesses"), "businessId", id);
        if (b == null) throw new Fail("商家不存在");
        return b;
    }

    private static String managerOf(String uid) {
        JSONObject cu = find(list("companyUsers"), "uid", uid);
        return cu == null ? null : cu.optString("managerUid");
    }

    /** An order the caller is buyer or seller of. */
    private static JSONObject order(Req r) {
        String u = uid(me(r));
        JSONObject ord = orders.get(r.need("orderId"));
        if (ord == null || !u.equals(ord.optString("fromUid")) && !u.equals(ord.optString("toUid"))) throw new Fail("订单不存在");
        return ord;
    }

    /** Moves the order to {@code to} if the caller holds {@code role} (fromUid buyer, toUid seller) and its status is one of {@code from}. */
    private static boolean step(JSONObject ord, Req r, String role, int to, int... from) throws JSONException {
        if (!uid(me(r)).equals(ord.optString(role)) || !in(ord.optInt("status"), from)) return false;
        ord.put("status", to).put("updateTime", now());
        return true;
    }

    private static JSONObject checked(JSONObject ord, Req r, String role, int to, int... from) throws JSONException {
        if (!step(ord, r, role, to, from)) throw new Fail(BAD_STATE);
        return ord;
    }

    private static JSONObject invoiceStep(Req r, String role, int from, int to) throws JSONException {
        JSONObject inv = owned(invoices, "invoiceId", r, role);
        if (inv.optInt("status") != from) throw new Fail("发票当前状态不允许此操作");
        return inv.put("status", to);
    }

    /** The row named by the request's {@code idKey} whose {@code ownerKey} is the caller. */
    private static JSONObject owned(List<JSONObject> rows, String idKey, Req r, String ownerKey) {
        String u = uid(me(r));
        JSONObject x = find(rows, idKey, r.need(idKey));
        if (x == null || !u.equals(x.optString(ownerKey))) throw new Fail("记录不存在或无权操作: " + idKey);
        return x;
    }

    private static JSONObject prepay(JSONObject ord) throws Exception {
        JSONObject w = cat.getJSONObject("wxPay");
        String nonce = hex(), ts = String.valueOf(now() / 1000);
        // WeChat Pay issues the prepay ID from its unified-order API; here the ID is built locally
        // from the timestamp and the order ID, and nothing is sent to WeChat.
        String prepayId = "wx" + ts + ord.optString("orderId");
        String plain = "appid=" + w.optString("appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + w.optString("partnerId")
                + "&prepayid=" + prepayId + "&timestamp=" + ts + "&key=" + w.optString("key");
        String sign = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(plain.getBytes(UTF_8)));
        return o("appId", w.optString("appId"), "partnerId", w.optString("partnerId"), "prepayId", prepayId,
                "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", ts, "sign", sign);
    }

    private static List<JSONObject> list(String key) {
        JSONArray a = cat.optJSONArray(key);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    private static List<String> strings(JSONArray a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.optString(i));
        return l;
    }

    private static List<JSONObject> where(Collection<JSONObject> rows, String key, String value) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : rows) if (value.equals(x.optString(key))) l.add(x);
        return l;
    }

    private static JSONObject find(Collection<JSONObject> rows, String key, String value) {
        List<JSONObject> l = where(rows, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JSONObject o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return new JSONObject(m);
    }

    private static JSONArray arr(Collection<JSONObject> rows) {
        return new JSONArray(rows);
    }

    private static boolean in(int v, int... set) {
        for (int s : set) if (s == v) return true;
        return false;
    }

    private static String or(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    private static String id(String prefix) {
        return prefix + (++seq);
    }

    private static String hex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
