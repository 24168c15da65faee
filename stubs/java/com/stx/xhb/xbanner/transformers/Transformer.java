/* Replacement for the unserved XBanner library (com.stx.xhb.xbanner): the page change effects of an
 * XBanner; Default slides the next page in from the right. */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
