/*
 * Marker type with no methods; implementing it makes a class Serializable.
 */
package com.telrelix.huiservers.ui.index.property.inter;

import java.io.Serializable;

public interface SelectCommonInterface extends Serializable {
}
