/*
 * Empty BaseViewHolder subclass with no fields or behaviour of its own.
 */
package marlon.mobilefor_4411.impl.adapter;

import unnamed.BaseViewHolder;

public class ListLocationAdapter$HeadlineVH extends BaseViewHolder {
}
