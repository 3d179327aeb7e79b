/*
 * Declares the single hook through which a Hilt component injects fields into a GlobalHexEditor.
 */
package lor.and.company.kompanion.feature.hex;

public interface GlobalHexEditor_GeneratedInjector {
  void injectGlobalHexEditor(GlobalHexEditor globalHexEditor);
}
