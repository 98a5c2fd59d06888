package com.telsanex.common.core.images

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PrismaResizerTest {

    private val template = "https://img.example.org/{transformation}/{width}x{height}/{parameters}/{title}.{format}"

    @Test
    fun exactSizeFillsEveryPlaceholderOfTheTemplate() {
        val url = PrismaResizer(template).exactSize(300, 400, crop = PrismaResizer.CROP_LEFT, name = "cover",
            quality = PrismaResizer.QUALITY_MEDIUM, format = PrismaResizer.FORMAT_PNG)

        assertEquals("https://img.example.org/fit/300x400/quality=45&crop=right/cover.png", url)
    }

    @Test
    fun sizeStringAndSingleSideScalesShapeTheSizeSegment() {
        val resizer = PrismaResizer(template)

        assertEquals("https://img.example.org/fit/1920x1080/quality=80/image.jpg", resizer.exactSize("1920x1080"))
        assertEquals("https://img.example.org/scale/640x0/quality=80/image.jpg", resizer.scaleToWidth(640))
        assertEquals("https://img.example.org/scale/0x480/quality=35/image.jpg",
            resizer.scaleToHeight(480, quality = PrismaResizer.QUALITY_LOW))
    }

    @Test
    fun aMissingOrBlankOriginCountsAsNoImage() {
        val missing = PrismaResizer(null)
        assertEquals("", missing.exactSize(300, 400))
        assertEquals("", missing.toString())
        assertFalse(missing.hasImage())
        assertFalse(PrismaResizer("  ").hasImage())
        assertTrue(PrismaResizer(template).hasImage())
    }
}
