/*
 * Concrete cell info type that adds nothing to CellInfoWrapperBase.
 */
package com.umeng.core.pro;

public class CellInfoWrapper extends CellInfoWrapperBase {
}
