/*
 * An interface with no members, so it declares no calls.
 */
package com.renbera.modules.factsfamily.api.retrofit

interface GradebookApi
