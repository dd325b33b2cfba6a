/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.zenrimex.secd.main.listener;

public interface OnChooseTypeChangeListener {
}
