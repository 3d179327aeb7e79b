/*
 * Declares the component method that injects a BaseActivity's fields.
 */
package lor.and.company.kompanion.core.activity;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
