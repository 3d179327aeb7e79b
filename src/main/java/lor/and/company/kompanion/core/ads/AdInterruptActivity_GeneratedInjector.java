/*
 * Declares the component method that injects an AdInterruptActivity's fields.
 */
package lor.and.company.kompanion.core.ads;

public interface AdInterruptActivity_GeneratedInjector {
  void injectAdInterruptActivity(AdInterruptActivity adInterruptActivity);
}
