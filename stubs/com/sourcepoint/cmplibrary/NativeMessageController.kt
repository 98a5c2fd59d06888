// Stand-in for com.sourcepoint.cmplibrary.NativeMessageController (Sourcepoint CMP SDK, not served): handed with a native message; the stand-in never shows one.
package com.sourcepoint.cmplibrary

interface NativeMessageController
