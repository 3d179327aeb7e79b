/*
 * Defines the Dagger component tree for the application: one root component and seven
 * subcomponents, linked as parents and children by the builder modules at the bottom. Each module
 * names a subcomponent and binds that subcomponent's Builder to a Hilt builder type, so the parent
 * can create the child on demand. The tree runs from the root to activity-retained and service,
 * from activity-retained to activity and view model, from activity to fragment and view, and from
 * fragment to view-with-fragment.
 */
package lor.and.company.kompanion;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import lor.and.company.kompanion.app.appList.AppListActivity_AppListViewModel_HiltModules;
import lor.and.company.kompanion.app.appList.AppListActivity_GeneratedInjector;
import lor.and.company.kompanion.core.activity.BaseActivity_GeneratedInjector;
import lor.and.company.kompanion.core.ads.AdComposeActivity_GeneratedInjector;
import lor.and.company.kompanion.core.ads.AdInterruptActivity_GeneratedInjector;
import lor.and.company.kompanion.core.injection.PackageManagerModule;
import lor.and.company.kompanion.core.injection.SharedPreferencesModule;
import lor.and.company.kompanion.feature.app.AppEditorViewModel_HiltModules;
import lor.and.company.kompanion.feature.app.GlobalAppEditor_GeneratedInjector;
import lor.and.company.kompanion.feature.hex.GlobalHexEditor_GeneratedInjector;
import lor.and.company.kompanion.feature.hex.GlobalHexEditor_HexViewModel_HiltModules;
import lor.and.company.kompanion.feature.hex.fragments.HSLFragment_GeneratedInjector;
import lor.and.company.kompanion.feature.hex.fragments.HexStringFragment_GeneratedInjector;

/**
 * The private constructor keeps this holder from being instantiated; everything it offers is a
 * nested type.
 */
public final class KompanionApp_HiltComponents {
	private KompanionApp_HiltComponents() {
	}

	/**
	 * Activity-level child of ActivityRetainedC. FragmentCBuilderModule and ViewCBuilderModule
	 * make FragmentC and ViewC its children. Extending the activity injector interfaces adds their
	 * inject methods here, so an activity injector left off this list gets no injection from this
	 * component.
	 */
	@Subcomponent(modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentCBuilderModule.class, ViewCBuilderModule.class})
	public abstract static class ActivityC implements ActivityComponent,
			DefaultViewModelFactories.ActivityEntryPoint,
			HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
			FragmentComponentManager.FragmentComponentBuilderEntryPoint,
			ViewComponentManager.ViewComponentBuilderEntryPoint,
			GeneratedComponent,
			AppListActivity_GeneratedInjector,
			BaseActivity_GeneratedInjector,
			AdInterruptActivity_GeneratedInjector,
			AdComposeActivity_GeneratedInjector,
			GlobalAppEditor_GeneratedInjector,
			GlobalHexEditor_GeneratedInjector {
		// ActivityCBuilderModule binds this builder to ActivityComponentBuilder, so the parent
		// hands it out under the Hilt type.
		@Subcomponent.Builder
		interface Builder extends ActivityComponentBuilder {}
	}

	@Subcomponent(modules = {AppEditorViewModel_HiltModules.KeyModule.class, AppListActivity_AppListViewModel_HiltModules.KeyModule.class, GlobalHexEditor_HexViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class})
	@ActivityRetainedScoped
	public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
			ActivityComponentManager.ActivityComponentBuilderEntryPoint,
			HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
			GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ActivityRetainedComponentBuilder {}
	}

	/**
	 * Fragment-level child of ActivityC that extends the two fragment injector interfaces. It
	 * installs ViewWithFragmentCBuilderModule, which makes ViewWithFragmentC its only child.
	 */
	@Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
	public abstract static class FragmentC implements FragmentComponent,
			DefaultViewModelFactories.FragmentEntryPoint,
			ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
			GeneratedComponent,
			HSLFragment_GeneratedInjector,
			HexStringFragment_GeneratedInjector {
		@Subcomponent.Builder
		interface Builder extends FragmentComponentBuilder {}
	}

	/**
	 * Child of ActivityC with no modules of its own, so it sees only bindings inherited from its
	 * ancestors.
	 */
	@Subcomponent
	public abstract static class ViewC implements ViewComponent,
			GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewComponentBuilder {}
	}

	/**
	 * Child of FragmentC; like ViewC, it declares no modules and adds no injector interfaces.
	 */
	@Subcomponent
	public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
			GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewWithFragmentComponentBuilder {}
	}

	/**
	 * Child of ActivityRetainedC. It holds the BindsModule of each of the three view models plus
	 * the Hilt view model module, and implements
	 * HiltViewModelFactory.ViewModelFactoriesEntryPoint.
	 */
	@Subcomponent(modules = {AppEditorViewModel_HiltModules.BindsModule.class, AppListActivity_AppListViewModel_HiltModules.BindsModule.class, GlobalHexEditor_HexViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class})
	public abstract static class ViewModelC implements ViewModelComponent,
			HiltViewModelFactory.ViewModelFactoriesEntryPoint,
			GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewModelComponentBuilder {}
	}

	@Component(modules = {ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, PackageManagerModule.class, SharedPreferencesModule.class})
	@Singleton
	public abstract static class SingletonC implements KompanionApp_GeneratedInjector,
			FragmentGetContextFix.FragmentGetContextFixEntryPoint,
			HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
			ServiceComponentManager.ServiceComponentBuilderEntryPoint,
			SingletonComponent,
			GeneratedComponent {
	}

	/**
	 * Child of SingletonC rather than of any activity component, so it cannot see activity-level
	 * bindings.
	 */
	@Subcomponent
	public abstract static class ServiceC implements ServiceComponent,
			GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ServiceComponentBuilder {}
	}

	@Module(subcomponents = ActivityRetainedC.class)
	interface ActivityRetainedCBuilderModule {
		@Binds
		ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
	}

	/**
	 * Same pattern for ActivityC, but this module is installed by ActivityRetainedC, not by the
	 * root.
	 */
	@Module(subcomponents = ActivityC.class)
	interface ActivityCBuilderModule {
		@Binds
		ActivityComponentBuilder bind(ActivityC.Builder activityCBuilder);
	}

	/**
	 * Installed by ActivityC, so FragmentC sits under an activity component.
	 */
	@Module(subcomponents = FragmentC.class)
	interface FragmentCBuilderModule {
		@Binds
		FragmentComponentBuilder bind(FragmentC.Builder builder);
	}

	/**
	 * Installed by FragmentC; dropping it from that module list would detach ViewWithFragmentC
	 * from the tree.
	 */
	@Module(subcomponents = ViewWithFragmentC.class)
	interface ViewWithFragmentCBuilderModule {
		@Binds
		ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
	}

	/**
	 * Installed by ActivityC, which makes ViewC a child of the activity component.
	 */
	@Module(subcomponents = ViewC.class)
	interface ViewCBuilderModule {
		@Binds
		ViewComponentBuilder bind(ViewC.Builder builder);
	}

	/**
	 * Installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC and not its child.
	 */
	@Module(subcomponents = ViewModelC.class)
	interface ViewModelCBuilderModule {
		@Binds
		ViewModelComponentBuilder bind(ViewModelC.Builder builder);
	}

	/**
	 * Installed by SingletonC alongside ActivityRetainedCBuilderModule.
	 */
	@Module(subcomponents = ServiceC.class)
	interface ServiceCBuilderModule {
		@Binds
		ServiceComponentBuilder bind(ServiceC.Builder builder);
	}
}
