// A stand-in for Catalano Framework's KMeans (Catalano.MachineLearning.Clustering, not served here),
// written from its caller GlobalImageEditor.generateColors: KMeans(k, maxIterations, seed).Compute(points),
// centroids, clusterSize. The clustering is commons-math3's k-means++.
package Catalano.MachineLearning.Clustering

import org.apache.commons.math3.ml.clustering.DoublePoint
import org.apache.commons.math3.ml.clustering.KMeansPlusPlusClusterer
import org.apache.commons.math3.ml.distance.EuclideanDistance
import org.apache.commons.math3.random.JDKRandomGenerator

/** k-means (k-means++ start, Euclidean distance) with at most [maxIterations] rounds, seeded by [seed]. */
class KMeans(private val k: Int, private val maxIterations: Int, private val seed: Int) {
    /** The cluster centres found by the last [Compute]. */
    var centroids: Array<DoubleArray> = emptyArray()
        private set

    /** How many points each centre took, in the order of [centroids]. */
    var clusterSize: IntArray = IntArray(0)
        private set

    /** Clusters [points]; fewer points than k give one cluster per point. */
    fun Compute(points: Array<DoubleArray>) {
        val clusterer = KMeansPlusPlusClusterer<DoublePoint>(
            minOf(k, points.size), maxIterations, EuclideanDistance(), JDKRandomGenerator(seed)
        )
        val clusters = clusterer.cluster(points.map { DoublePoint(it) })
        centroids = clusters.map { it.center.point }.toTypedArray()
        clusterSize = clusters.map { it.points.size }.toIntArray()
    }
}
