/*
 * An activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.renbera.modules.appsearch

import androidx.appcompat.app.AppCompatActivity

class AppSearchActivity : AppCompatActivity()
