/*
 * Declares the component method that injects an AppListActivity's fields.
 */
package lor.and.company.kompanion.app.appList;

public interface AppListActivity_GeneratedInjector {
  void injectAppListActivity(AppListActivity appListActivity);
}
