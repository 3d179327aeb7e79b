/*
 * Declares one method that takes a KompanionApp instance to inject.
 */
package lor.and.company.kompanion;

public interface KompanionApp_GeneratedInjector {
	void injectKompanionApp(KompanionApp kompanionApp);
}
