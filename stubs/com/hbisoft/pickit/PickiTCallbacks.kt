// A stand-in for PickiT's callbacks (com.hbisoft.pickit, not served here), written from its
// implementers GlobalImageEditor and ComposeImageEditor.
package com.hbisoft.pickit

interface PickiTCallbacks {
    /** The uri is being read (its content is about to be copied). */
    fun PickiTonUriReturned()

    /** The copy has started. */
    fun PickiTonStartListener()

    /** Percent of the content copied so far (only when its size is known). */
    fun PickiTonProgressUpdate(progress: Int)

    /** The readable [path], or on failure an empty one with the [Reason]. */
    fun PickiTonCompleteListener(
        path: String,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String?
    )
}
