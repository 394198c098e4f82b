/*
 * Collects several unrelated helpers behind one class: sharing content with a storage-permission
 * step, building a Custom Tabs intent, assembling a bottom sheet, finding the top back-stack
 * fragment, picking a ZXing writer by barcode format, and converting characters into codewords.
 * The interface methods apply and c, and encodingMode, branch on kind, so the value given to a
 * constructor decides which path they run. Inside c, encodingMode is compared with lc.a_2.X0 to
 * decide when to switch modes. Both output paths of c's else branch go through packSixBitGroup.
 * Companion functions keep no state of their own.
 */
package app.helpers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.push.ui.BottomSheetHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsTracker
import com.vallera.podifi.android.client.whitelabel.lib.utils.ContentType
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes
import com.vallera.podifi.android.client.whitelabel.lib.utils.ParcelableModelBundle
import com.vallera.podifi.android.client.whitelabel.lib.utils.ShareTask
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils
import customtabs.CustomTabsConfig
import sheet.SheetSetupTask
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * kind is public and mutable, and apply, c and encodingMode read it on every call, so changing it
 * after construction changes which branch they take.
 */
class AppHelper(@JvmField var kind: Int) : td.b_2, he.i_2, ke.a0_2, n.a_2, bg.d_2, kg.b_2 {

  /**
   * Kinds outside the listed set become 7; for example AppHelper(2, 0) gets kind 7, so c takes its
   * else branch and encodingMode returns 4, unlike AppHelper(2).
   */
  constructor(kind: Int, extra: Int) : this(
    when (kind) {
      8, 9, 10, 11, 19, 20, 21, 22, 23, 24, 25, 27, 28, 29 -> kind
      else -> 7
    }
  )

  fun shareWithPermission(data: ParcelableModelBundle, context: Context?) {
    // A null context only logs a message; nothing is shared and no exception is raised.
    if (context == null) {
      ql.b_2.a.m("Cannot share as context is null")
      return
    }

    // The permission step applies only from Marshmallow up to, but not including, Q, and only for
    // image URL sources; the cast throws ClassCastException if source is not a ContentType.
    if (VersionUtils.isMarshmallowOrLater() && VersionUtils.sdkVersion < Build.VERSION_CODES.Q && (data.source as ContentType) == ContentType.IMAGE_URL) {
      val application: WhiteLabelApplication = VersionUtils.getWhiteLabelApplication(context)
      // If the current activity is gone or uiHelper is null, this branch shares nothing and logs
      // nothing.
      val activities = application.currentActivityRef.get() as WhiteLabelMainActivity?
      if (activities != null && application.uiHelper != null) {
        // shareContent is handed over as the callback, so sharing happens through the activity
        // result registry, not within this call.
        ActivityUiHelper.requestPermissions(
          activities.activityResultRegistry,
          { shareContent(data, context) },
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
    } else {
      shareContent(data, context)
    }
  }

  override fun apply(value: Any?): Any? {
    when (kind) {
      15 -> return eg.g_2.v(value as List<*>)
      16 -> {
        val items = (value as eg.g_2).j()
        val mutations = ArrayList<Any?>()
        // An item that throws eg.a_2 is logged and skipped, so the result can be shorter than the
        // input; other exceptions propagate.
        for (item in items as Iterable<eg.g_2>) {
          try {
            mutations.add(yf.q_2.c(item))
          } catch (e: eg.a_2) {
            qf.n_2.c(e, "Invalid subscription list mutation!")
          }
        }
        return mutations
      }
      else -> {
        (value as kg.l_2).a()
        return kg.o_2()
      }
    }
  }

  override fun c(context: td.c_2) {
    val message = context.a
    when (kind) {
      2 -> {
        val start = context.d
        val length = message.length
        var end = start
        // Counts the run of characters, starting at context.d, for which lc.a_2.C0 holds.
        while (end < length && lc.a_2.C0(message[end])) {
          end++
        }
        if (end - start >= 2) {
          val first = message[context.d]
          val second = message[context.d + 1]
          if (!lc.a_2.C0(first) || !lc.a_2.C0(second)) {
            throw IllegalArgumentException("not digits: " + first + second)
          }
          /* Two digits share one codeword, offset by 130 */
          context.e(((first - '0') * 10 + (second - '0') + 130).toChar())
          context.d += 2
        } else {
          // Fewer than two such characters: one character is handled, unless X0 chooses a mode
          // other than encodingMode() (0 for kind 2).
          var current = context.b().code
          val mode = lc.a_2.X0(context.d, encodingMode(), message)
          if (mode != encodingMode()) {
            // Each target mode from 1 to 5 writes its own marker character and then stores the
            // mode in context.e; no input is consumed on this path. Any other result throws.
            when (mode) {
              1 -> {
                context.e('\u00e6')
                context.e = 1
              }
              2 -> {
                context.e('\u00ef')
                context.e = 2
              }
              3 -> {
                context.e('\u00ee')
                context.e = 3
              }
              4 -> {
                context.e('\u00f0')
                context.e = 4
              }
              5 -> {
                context.e('\u00e7')
                context.e = 5
              }
              else -> throw IllegalStateException("Illegal mode: $mode")
            }
          } else if (lc.a_2.F0(current.toChar())) {
            // A character for which F0 holds takes two codewords: a marker, then its code minus
            // 128 plus one, so code 200 becomes 73.
            context.e('\u00eb')
            current -= 128
            context.e((current + 1).toChar())
            context.d++
          } else {
            // Otherwise the code plus one is written, so 'A' (65) becomes 66.
            context.e((current + 1).toChar())
            context.d++
          }
        }
      }
      else -> {
        val buffer = StringBuilder()
        var codewords = context.c
        while (true) {
          // context.c() reports whether input remains, and codewords is re-read from context.c on
          // every pass.
          val hasMore = context.c()
          codewords = context.c
          if (!hasMore) {
            break
          }
          val current = context.b().code
          // Codes 32 to 63 are kept as they are and 64 to 94 are lowered by 64 (for example 'A'
          // becomes 1), so every buffered value fits in six bits. Any other code goes to lc.a_2.u0
          // and nothing is buffered, but the position still advances.
          if (current in 32..63) {
            buffer.append(current.toChar())
          } else if (current in 64..94) {
            buffer.append((current - 64).toChar())
          } else {
            lc.a_2.u0(current.toChar())
          }
          context.d++
          if (buffer.length < 4) {
            continue
          }
          // Every four buffered values become three packed characters. After each group, a mode
          // change chosen by X0 resets context.e to 0 and stops the loop.
          codewords.append(packSixBitGroup(buffer))
          buffer.delete(0, 4)
          if (lc.a_2.X0(context.d, encodingMode(), message) != encodingMode()) {
            context.e = 0
            break
          }
        }
        // Character 31 is appended as one last value, so count is at least 1 from here on.
        buffer.append('\u001f')
        try {
          val count = buffer.length
          if (count == 0) {
            return
          }
          // Only the appended value is left. Example: with dataCapacity 10, a() of 8 and 1
          // character remaining, available is 2, so the method returns without writing anything.
          if (count == 1) {
            context.d(context.a())
            var available = context.f.dataCapacity - context.a()
            val remaining = message.length - context.g - context.d
            if (remaining > available) {
              context.d(context.a() + 1)
              available = context.f.dataCapacity - context.a()
            }
            if (remaining <= available && available <= 2) {
              return
            }
          }
          if (count > 4) {
            throw IllegalStateException("Count must not exceed 4")
          }
          val restChars = count - 1
          val encoded = packSixBitGroup(buffer)
          // restChars is the number of real characters still buffered. The symbol counts as ended
          // only when no input is left and at most two of them remain.
          var endOfSymbolReached = !context.c() && restChars <= 2
          if (restChars <= 2) {
            // Space for the buffered characters is reserved first. If at least 3 units of capacity
            // are still free, the packed group's length is added as well and the group is written.
            context.d(context.a() + restChars)
            if (context.f.dataCapacity - context.a() >= 3) {
              context.d(context.a() + encoded.length)
              endOfSymbolReached = false
            }
          }
          if (endOfSymbolReached) {
            // The method clears context.f and moves d back by restChars, so the buffered
            // characters count as not yet consumed.
            context.f = null
            context.d -= restChars
          } else {
            codewords.append(encoded)
          }
        } finally {
          // Runs on every exit, including the early returns and exceptions, so context.e always
          // ends at 0.
          context.e = 0
        }
      }
    }
  }

  fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix {
    // The writer is chosen by the BarcodeFormat ordinal, so the mapping depends on the enum's
    // order. Ordinals 9, 12 and 13, and any ordinal above 15, throw.
    val writer: Writer = when (format.ordinal) {
      0 -> AztecWriter()
      1 -> CodaBarWriter()
      2 -> Code39Writer()
      3 -> Code93Writer()
      4 -> Code128Writer()
      5 -> DataMatrixWriter()
      6 -> EAN8Writer()
      7 -> EAN13Writer()
      8 -> ITFWriter()
      10 -> PDF417Writer()
      11 -> QRCodeWriter()
      14 -> UPCAWriter()
      15 -> UPCEWriter()
      else -> throw IllegalArgumentException("No encoder available for format $format")
    }
    return writer.encode(contents, format, width, height, hints)
  }

  override fun a(c: Char): Boolean {
    return Character.isWhitespace(c)
  }

  /**
   * Returns 0 for kind 2 and 4 for every other kind. c compares this value with lc.a_2.X0 to
   * detect a mode change.
   */
  fun encodingMode(): Int {
    return when (kind) {
      2 -> 0
      else -> 4
    }
  }

  override fun q(id: Int, name: String?, properties: Map<*, *>?): Any? {
    // Returns null whatever the arguments are.
    return null
  }

  companion object {

    @JvmStatic
    fun shareContent(data: ParcelableModelBundle, context: Context) {
      // Image URLs are shared by launching a ShareTask in the scope of a newly created
      // AnalyticsTracker. Any other source sends bundle as plain text through a chooser, and that
      // cast throws if bundle is not a String.
      if ((data.source as ContentType) == ContentType.IMAGE_URL) {
        val analyticsTracker = AnalyticsTracker(context, 0)
        (analyticsTracker.firebaseAnalyticsLazy as CoroutineScope).launch(block = ShareTask(analyticsTracker, data, null) as suspend CoroutineScope.() -> Unit)
      } else {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.setType("text/plain")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, data.bundle as String)
        context.startActivity(
            Intent.createChooser(sharingIntent,
                ThemeResolver.from(context).getString(R.string.EE_SHARE)))
      }
    }

    @JvmStatic
    fun buildCustomTabsIntent(
        context: WhiteLabelMainActivity,
        config: CustomTabsConfig
    ): CustomTabsIntent {
      val toolbarColor: Int = config.toolbarColor
      val secondaryToolbarColor: Int = config.secondaryColor ?: toolbarColor

      val builder = CustomTabsIntent.Builder()
      builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
          .setToolbarColor(0xFF000000.toInt() or toolbarColor)
          .setSecondaryToolbarColor(secondaryToolbarColor)
          .build()
      )

      // The page title is shown only when config.title is non-null.
      builder.setShowTitle(config.title != null)

      /* Disable the default URL bar hiding behaviour */
      builder.setUrlBarHidingEnabled(false)

      builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

      /* Animations */
      /* Use a simple fade animation */
      builder.setStartAnimations(
        context,
        R.anim.custom_fade_in,
        R.anim.custom_fade_out
      )
      // Exit uses the same fade pair as start.
      builder.setExitAnimations(
        context,
        R.anim.custom_fade_in,
        R.anim.custom_fade_out
      )

      return builder.build()
    }

    @JvmStatic
    fun createBottomSheet(
      inflater: LayoutInflater,
      container: ViewGroup?,
      bottomSheetId: Int,
      displayAttributes: DisplayAttributes
    ): ViewGroup {
      // The wrapper is inflated without attaching it to container. The content is inflated against
      // rootView so it gets the right layout params, then added into content_container.
      val rootView: ViewGroup =
          (inflater.inflate(R.layout.bottom_sheet_wrapper, container, false) as ViewGroup)

      val contentView: View = inflater.inflate(bottomSheetId, rootView, false)

      val contentContainer: ViewGroup = (rootView.findViewById<View>(R.id.content_container) as ViewGroup)
      contentContainer.addView(contentView)
      val behaviorContainer: View = rootView.findViewById(R.id.behaviour_container)
      val sheetBehavior = BottomSheetBehavior.from(behaviorContainer)
      // The sheet must be hideable because it is set to STATE_HIDDEN below and hidden again by
      // backdrop taps.
      if (!sheetBehavior.isHideable) {
        sheetBehavior.isHideable = true
      }

      sheetBehavior.isDraggable = true

      if (!displayAttributes.shouldShowPullTab) {
        val closeBar: View? = rootView.findViewById(R.id.close_bar)
        closeBar?.setVisibility(View.GONE)
      }

      // The rounded background, with 64f passed to createRoundedShape, is tinted with the theme's
      // cardBase colour and applied to the behaviour container.
      val shapeDrawable = WhiteLabelViewUtils.createRoundedShape(64f)
      shapeDrawable.setTint(
        ThemeResolver.from(rootView.getContext()).getColor(ThemeColor.cardBase))
      rootView.findViewById<View>(R.id.behaviour_container).setBackground(shapeDrawable)

      val sheetState: Int
      if (displayAttributes.fullScreen) {
        sheetBehavior.skipCollapsed = true
        sheetState = BottomSheetBehavior.STATE_EXPANDED
      } else {
        sheetBehavior.skipCollapsed = false
        // In non-full-screen mode peakHeight must be non-null, or !! throws NullPointerException.
        sheetBehavior.setPeekHeight(displayAttributes.peakHeight!!)
        sheetState = BottomSheetBehavior.STATE_COLLAPSED
      }

      // The sheet starts hidden. The target state chosen above is applied later by SheetSetupTask,
      // which is posted to rootView's queue and so runs after this method returns.
      sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
      val sheetCallback = BottomSheetHolder(rootView, sheetBehavior)
      sheetBehavior.addBottomSheetCallback(sheetCallback)

      val backdrop: View = rootView.findViewById(R.id.backdrop_container)
      // A modal sheet hides when the backdrop is tapped. A non-modal backdrop is made
      // non-clickable, non-focusable and transparent.
      if (displayAttributes.bottomSheetModal) {
        backdrop.setOnClickListener {
          sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
      } else {
        backdrop.setClickable(false)
        backdrop.setFocusable(false)
        backdrop.setBackground(null)
      }

      rootView.post(SheetSetupTask(sheetBehavior, displayAttributes, sheetState, 3))

      return rootView
    }

    /**
     * Finds a fragment of the top back stack entry whose arguments hold display attributes
     * that use bottom sheet behavior.
     */
    @JvmStatic
    fun findTopFragment(activity: FragmentActivity?): Fragment? {
      if (activity == null) {
        return null
      }

      val fragmentManager: FragmentManager = activity.supportFragmentManager
      val count = fragmentManager.backStackEntryCount

      if (count > 0) {
        val topFragmentName = fragmentManager.getBackStackEntryAt(count - 1).name
        // The top entry is matched by comparing its name with each fragment's simple class name.
        // The first matching fragment that has any DisplayAttributes argument with
        // useBottomSheetBehavior set is returned; an empty back stack gives null.
        for (topFragment in fragmentManager.getFragments()) {
          if (topFragment.javaClass.simpleName == topFragmentName) {
            val fragmentArgs = topFragment.arguments

            fragmentArgs?.keySet()?.forEach { key ->
              if ((fragmentArgs.get(key) as? DisplayAttributes)
                  ?.useBottomSheetBehavior == true
              ) {
                return topFragment
              }
            }
          }
        }
      }

      return null
    }

    @JvmStatic
    fun defaultDisplayAttributes(): DisplayAttributes {
      return DisplayAttributes(false, false, false, false, true, 0.7f, null, false, true, false, 1435)
    }

    @JvmStatic
    fun createDisplayAttributes(
        bottomSheetRatio: Float = 0.7f,
        useBottomSheetBehavior: Boolean = true,
        peakHeight: Int? = 400,
        fullScreen: Boolean = false
    ): DisplayAttributes {
      // The arguments are positional: fullScreen goes first, bottomSheetRatio sixth, peakHeight
      // seventh and useBottomSheetBehavior ninth.
      return DisplayAttributes(fullScreen, false, false, false, true, bottomSheetRatio,
          peakHeight, false, useBottomSheetBehavior, false, 1050)
    }

    /** Packs up to four 6-bit values of [builder] into up to three 8-bit characters. */
    @JvmStatic
    fun packSixBitGroup(builder: StringBuilder): String {
      val length = builder.length
      if (length == 0) {
        throw IllegalStateException("StringBuilder must not be empty")
      }
      // Example: the values 1, 2, 3 and 4 pack to 0x0420C4, which gives the characters 0x04, 0x20
      // and 0xC4.
      val packed = (builder[0].code shl 18) +
          ((if (length >= 2) builder[1].code else 0) shl 12) +
          ((if (length >= 3) builder[2].code else 0) shl 6) +
          (if (length >= 4) builder[3].code else 0)
      val first = ((packed shr 16) and 0xff).toChar()
      val second = ((packed shr 8) and 0xff).toChar()
      val third = (packed and 0xff).toChar()
      val result = StringBuilder(3)
      result.append(first)
      // One value yields 1 character, two yield 2, and three or four yield 3.
      if (length >= 2) {
        result.append(second)
      }
      if (length >= 3) {
        result.append(third)
      }
      return result.toString()
    }

    @JvmStatic
    fun parseNamedClassId(str: String, packageFqName: kotlin.reflect.jvm.internal.impl.name.FqName): kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor.KindWithArity? {
      // Takes the first of the four function kinds whose package equals packageFqName and whose
      // class-name prefix starts str; if none matches, the result is null.
      val strMode: kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind? = listOf(kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind.Function.INSTANCE, kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind.SuspendFunction.INSTANCE, kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind.KFunction.INSTANCE, kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind.KSuspendFunction.INSTANCE).find { kind ->
        kind.packageFqName == packageFqName && str.startsWith(kind.classNamePrefix)
      }
      if (strMode == null) {
        return null
      } else {
        val suffix = str.substring(strMode.classNamePrefix.length)
        /* Only a non-empty run of ASCII digits is accepted */
        if (suffix.isEmpty()) {
          return null
        }
        var indexInClass = 0
        for (ch in suffix) {
          val digit = ch - '0'
          if (digit < 0 || digit > 9) {
            return null
          }
          // The suffix is read as decimal, so "12" gives 1*10 + 2 = 12. Any character outside '0'
          // to '9', such as in "1a", returns null.
          indexInClass = indexInClass * 10 + digit
        }
        return kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor.KindWithArity(strMode, indexInClass)
      }
    }

  }

}
