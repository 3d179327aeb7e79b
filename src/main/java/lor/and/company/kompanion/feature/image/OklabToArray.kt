/*
 * Flattens an Oklab colour into a three-element array ordered L, a, b.
 */
package lor.and.company.kompanion.feature.image

import dev.kdrag0n.colorkt.ucs.lab.Oklab

internal fun Oklab.toArray(): DoubleArray {
    return doubleArrayOf(L, a, b)
}
