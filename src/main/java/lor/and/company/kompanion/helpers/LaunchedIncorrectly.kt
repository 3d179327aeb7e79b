/*
 * Exception with a fixed message for a feature started the wrong way.
 */
package lor.and.company.kompanion.helpers

class LaunchedIncorrectly: Exception("This feature was started incorrectly. Please use Touch Actions with the proper link provided in the documentation. ")
