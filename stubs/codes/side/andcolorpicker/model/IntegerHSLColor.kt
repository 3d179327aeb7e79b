// A stand-in for andcolorpicker's IntegerHSLColor (codes.side:andcolorpicker, not served here),
// written from its callers: HSLFragment reads floatH, floatS and floatL.
package codes.side.andcolorpicker.model

/** An HSL colour in whole numbers: hue in degrees 0..360, saturation and lightness in percent 0..100. */
class IntegerHSLColor(var intH: Int = 0, var intS: Int = 0, var intL: Int = 0) {
    /** Hue in degrees. */
    val floatH: Float get() = intH.toFloat()
    /** Saturation as a fraction 0..1. */
    val floatS: Float get() = intS / 100f
    /** Lightness as a fraction 0..1. */
    val floatL: Float get() = intL / 100f
}
