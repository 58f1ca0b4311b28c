/*
 * An activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.renbera.modules.listing

import androidx.appcompat.app.AppCompatActivity

class ListingHomeActivity : AppCompatActivity()
