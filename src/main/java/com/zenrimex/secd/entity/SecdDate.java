/*
 * Common base that lets record types expose a single long time through getTime().
 */
package com.zenrimex.secd.entity;

public abstract class SecdDate {

    public abstract long getTime();

}
