/*
 * Exception with a fixed message telling the user to retry an image copy.
 */
package lor.and.company.kompanion.helpers

@Suppress("SpellCheckingInspection")
class ImageCopyFailed : Exception("Image copy failed. Try again.")
