/*
 * Reuses AppTestSupport's stub and launch, turns the current destination id back into its resource
 * entry name, lists the visible texts and draws the decor view into a bitmap written as PNG.
 */
package com.es.ovisit

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=Launcher):
 * starts the server stand-in, launches App and MainActivity in Robolectric pointed at it, prints
 * what the first screen shows and saves a screenshot as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : AppTestSupport() {

    @Test
    fun start() {
        println("Server stand-in: ${stub.baseDomain()}")
        val activity = launch().get()
        val root = activity.window.decorView
        println("First screen: ${resourceName(activity.destination())}")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size. Native graphics mode is what lets draw
        // put real pixels into it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        // The target folder must already exist, because the output stream does not create folders.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun resourceName(id: Int?) =
        id?.let { org.robolectric.RuntimeEnvironment.getApplication().resources.getResourceEntryName(it) }
}
