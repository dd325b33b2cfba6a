/*
 * Marker interface with no methods that each presenter implements.
 */
package com.zenrimex.secd.api.presenter;

public interface IPresenterBase {
}
