/*
 * Empty holder type with no fields or methods, used as a binding target.
 */
package marlon.mobilefor_4411.impl.adapter.spinner;

public class CountryAdapter$VH {
}
