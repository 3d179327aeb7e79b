/*
 * Pairs a light and a dark Scheme, both derivable from one color.
 */
package lor.and.company.kompanion.core.colors.m3.scheme

open class LightDarkScheme(
    open var light: Scheme = Scheme(),
    open var dark: Scheme = Scheme()
) {
    constructor(color: Int) : this(Scheme.light(color), Scheme.dark(color))
}
