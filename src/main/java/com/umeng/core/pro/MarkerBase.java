/*
 * Declares an empty subclass of BaseOverlay that adds no members of its own.
 */
package com.umeng.core.pro;

public class MarkerBase extends BaseOverlay {


}
