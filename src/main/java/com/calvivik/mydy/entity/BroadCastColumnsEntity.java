/*
 * Subclasses TvColumnsEntity with no members of its own, declaring Serializable.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;

public class BroadCastColumnsEntity extends TvColumnsEntity implements Serializable {
}
