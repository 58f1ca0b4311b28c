/*
 * An activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.renbera.general.home

import androidx.appcompat.app.AppCompatActivity

class HomeActivity : AppCompatActivity()
