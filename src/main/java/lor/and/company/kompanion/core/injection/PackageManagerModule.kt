/*
 * Supplies two app-wide bindings to the singleton graph, both from the application context.
 * Neither method is scoped, so each injection calls it again.
 */
package lor.and.company.kompanion.core.injection

import android.content.Context
import android.content.pm.PackageManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PackageManagerModule {
    @Provides
    fun providePackageManager(@ApplicationContext context: Context): PackageManager =
        context.packageManager

    // KustomHelper and AdUtils take a plain Context: the application one.
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
