/*
 * Dagger module that supplies SharedPreferences, always the private file named "kompanion" opened
 * from the application context.
 */
package lor.and.company.kompanion.core.injection

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class SharedPreferencesModule {
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("kompanion", Context.MODE_PRIVATE)
}
