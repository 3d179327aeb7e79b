/*
 * Exception with a fixed message for input that is not a readable image.
 */
package lor.and.company.kompanion.helpers

class NotAnImage (): Exception("Image might be corruped or not an image at all. ")
