/*
 * Qualifier marking the OkHttpClient and Retrofit used by the announcements and gradebook Apis.
 */
package com.renbera.di.scopes

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FactsFamily
