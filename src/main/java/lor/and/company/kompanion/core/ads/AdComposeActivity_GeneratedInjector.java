package lor.and.company.kompanion.core.ads;

/**
 * Component side of member injection for AdComposeActivity.
 */
public interface AdComposeActivity_GeneratedInjector {
  /**
   * The component calls this to fill AdComposeActivity's injected fields.
   */
  void injectAdComposeActivity(AdComposeActivity adComposeActivity);
}
