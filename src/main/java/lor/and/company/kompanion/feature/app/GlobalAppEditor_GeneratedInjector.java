/*
 * Declares the single hook through which a Hilt component injects fields into a GlobalAppEditor.
 */
package lor.and.company.kompanion.feature.app;

public interface GlobalAppEditor_GeneratedInjector {
  void injectGlobalAppEditor(GlobalAppEditor globalAppEditor);
}
