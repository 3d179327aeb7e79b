/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package lor.and.company.kompanion;

public final class KompanionApp_ComponentTreeDeps {}
