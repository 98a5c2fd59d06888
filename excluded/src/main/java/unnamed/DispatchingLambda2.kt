package unnamed
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind

import okio.Source as ByteSource
import android.app.Activity
import android.net.Uri
import androidx.core.widget.ContentLoadingProgressBar
import com.telsanex.avengers.kiosk.ui.all.AllMagsFragment
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.avengers.news.list.favorites.NewsFavoriteFragment
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.avengers.ui.account.ProfileFragment
import com.telsanex.avengers.ui.favorites.FavoritesFragment
import com.telsanex.avengers.ui.settings.SettingsFragment
import com.telsanex.avengers.ui.splash.SplashActivity
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import tv.zenbetix.adsmanager.cmp.ConsentActivity

/**
 * Each instance runs one branch chosen by kind. Target is cast to the type that branch expects, so
 * a mismatched pair fails with ClassCastException when invoked.
 */
class DispatchingLambda2(val kind: Int, val target: Any?) : Function0<Any?> {

    /**
     * Kind 22 returns the peer certificates of a TLS connection. Any other kind lists the class
     * path roots of the class loader file system.
     */
    fun listClassPathEntries(): List<Any?> = when (kind) {
        // Throws NullPointerException when the connection has no handshake.
        22 -> (target as TlsConnection).handshake!!.peerCertificates().map { it as X509Certificate }
        else -> {
            val fileSystem  = target as ClassLoaderFileSystem
            val classLoader = fileSystem.classLoader
            val directoryRoots = Collections.list(classLoader.getResources(""))
                .mapNotNull {
                    // Only file: URLs are kept as directory roots. Jars are found through their
                    // manifests below.
                    if (it.protocol == "file") fileSystem.systemFileSystem to File(it.toURI()).toFsPath() else null
                }

            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                .mapNotNull {
                    val s = it.toString()
                    if (!s.startsWith("jar:file:")) return@mapNotNull null
                    val i = s.lastIndexOf("!")
                    if (i == -1) return@mapNotNull null
                    // Drops the "jar:" prefix and everything from the last '!', so
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                    val zipPath = File(URI.create(s.substring(4, i))).toFsPath()
                    val systemFileSystem = fileSystem.systemFileSystem
                    val predicate = ClassPathEntryFilter
                    val zipFileSystem = systemFileSystem.openReadOnly(zipPath).use { handle ->
                        var scanOffset = handle.sizeBytes() - 22
                        // The end of central directory record is at least 22 bytes, so a shorter
                        // file cannot be a zip.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.sizeBytes())
                        }
                        // The record ends with a comment of at most 65535 bytes, so the signature
                        // is searched no further back than that.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var eocdSource: ByteSource
                        var diskNumber = 0
                        var diskWithCentralDirectory = 0
                        var entriesOnDisk = 0L
                        var totalEntries = 0L
                        // Scans backwards for the end of central directory signature
                        while (true) {
                            eocdSource = bufferedSource(handle.sourceAt(scanOffset))
                            try {
                                if (eocdSource.readIntLittleEndian() == 101010256) {
                                    // These are unsigned 16-bit fields. Masking keeps 65535 from
                                    // reading as -1.
                                    diskNumber = eocdSource.readShortLittleEndian().toInt() and 0xffff
                                    diskWithCentralDirectory = eocdSource.readShortLittleEndian().toInt() and 0xffff
                                    entriesOnDisk = (eocdSource.readShortLittleEndian().toInt() and 0xffff).toLong()
                                    totalEntries = (eocdSource.readShortLittleEndian().toInt() and 0xffff).toLong()
                                    break
                                }
                            } catch (e: Throwable) {
                                // Each probe source is closed before stepping one byte back. The
                                // matching source stays open so the rest of the record can be
                                // read.
                                eocdSource.close()
                                throw e
                            }
                            eocdSource.close()
                            scanOffset -= 1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        var record = try {
                            // Multi-disk archives are rejected: both entry counts must agree and
                            // both disk numbers must be zero.
                            if (entriesOnDisk != totalEntries || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            // Skips the 4-byte central directory size, which is not needed to
                            // locate the entries.
                            eocdSource.skip(4L)
                            val centralDirectoryOffset = eocdSource.readIntLittleEndian().toLong() and 0xffffffffL
                            val commentLength = eocdSource.readShortLittleEndian().toInt() and 0xffff
                            val eocd = EndOfCentralDirectory(commentLength, entriesOnDisk, centralDirectoryOffset)
                            eocdSource.readString(commentLength)
                            eocd
                        } catch (e: Throwable) {
                            eocdSource.close()
                            throw e
                        }
                        eocdSource.close()

                        // A zip64 locator, when present, points to the record with the real entry count and offset
                        val locatorOffset = scanOffset - 20
                        // The 20-byte locator sits directly before the end record, so it is only
                        // probed when its offset is positive.
                        if (locatorOffset > 0L) {
                            bufferedSource(handle.sourceAt(locatorOffset)).use { locator ->
                                if (locator.readIntLittleEndian() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLittleEndian()
                                    val zip64RecordOffset = locator.readLongLittleEndian()
                                    // Requires a total disk count of 1 and the zip64 record on
                                    // disk 0.
                                    if (locator.readIntLittleEndian() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    bufferedSource(handle.sourceAt(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLittleEndian()
                                        if (signature != 101075792) {
                                            throw IOException("bad zip: expected " + hexString(101075792)
                                                    + " but was " + hexString(signature))
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields.
                                        zip64.skip(12L)
                                        val zip64DiskNumber = zip64.readIntLittleEndian()
                                        val zip64DiskWithCentralDirectory = zip64.readIntLittleEndian()
                                        val zip64Entries = zip64.readLongLittleEndian()
                                        // As in the 16-bit record, the on-disk and total entry
                                        // counts must match.
                                        if (zip64Entries != zip64.readLongLittleEndian()
                                            || zip64DiskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte central directory size.
                                        zip64.skip(8L)
                                        val zip64CentralDirectoryOffset = zip64.readLongLittleEndian()
                                        // The 64-bit entry count and offset replace those from the
                                        // end record. The comment length is kept.
                                        record = EndOfCentralDirectory(record.commentLength, zip64Entries, zip64CentralDirectoryOffset)
                                    }
                                }
                            }
                        }

                        val entries = ArrayList<ZipArchiveEntry>()
                        bufferedSource(handle.sourceAt(record.centralDirectoryOffset)).use { source ->
                            val entryCount = record.entryCount
                            for (index in 0L until entryCount) {
                                val entry = readCentralEntry(source)
                                // Local headers precede the central directory, so an offset at or
                                // past it marks a corrupt archive.
                                if (entry.localHeaderOffset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by ClassPathEntryFilter are indexed.
                                if (predicate(entry)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        // The file handle is closed when this block returns. The result keeps only
                        // the zip path and the system file system.
                        ZipArchiveFileSystem(zipPath, systemFileSystem, buildEntryIndex(entries))
                    }
                    zipFileSystem to ClassLoaderFileSystem.rootPath
                }

            // Jar roots come before directory roots in the returned list.
            jarRoots + directoryRoots
        }
    }

    fun buildViewModel(): ViewModelFactory = when (kind) {
        // Kinds 0, 2, 13, 14 and 15 have their own factories. Every other kind is treated as an
        // ArticleFragment.
        0  -> { val f = target as AllMagsFragment; val args = f.navArgs.value
                KeyedViewModelFactory(1, f.allDateTitleViewModelFactory, args.id) }

        2  -> { val f = target as NewsDetailPagingFragment
                val tag           = f.requireSharedViewModel().tag
                val category      = f.requireSharedViewModel().category
                val isSingle      = f.requireSharedViewModel().isSingle
                val startPosition = f.requireSharedViewModel().startPosition
                NewsDetailViewModelFactory(startPosition, f.vmFactory, category, tag, isSingle) }

        13 -> { val f = target as AllDateTitlePagerFragment
                val id   = f.titleId
                val year = f.year
                val name = f.name
                DateTitlePagerViewModelFactory(f.allDateTitlePagerFactory, id, year, name) }

        14 -> { val f = target as AllPmsPagerFragment; val year = f.year
                KeyedViewModelFactory(4, f.allPMSPagerViewModel, year) }

        15 -> { val a = target as ReaderActivity; val issue = a.issue
                KeyedViewModelFactory(6, a.viewModelFactory, issue) }

        else -> { val f = target as ArticleFragment
                  // Missing arguments become empty strings instead of failing.
                  val issueId   = f.requireArguments().getString("id")      ?: ""
                  val articleId = f.requireArguments().getString("article") ?: ""
                  ArticleViewModelFactory(f.viewModelFactory, issueId, articleId) }
    }

    /**
     * Unlisted kinds, including 10, report the splash screen.
     */
    fun buildScreen(): RichSpringPlayback = when (kind) {
        3 -> NewsListSource("userlist/favorites/news", (target as NewsFavoriteFragment).requireContext().screenInfo())
        6 -> NewsListSource("account/home/not_connected", (target as AvengerLoginFragment).requireContext().screenInfo())
        7 -> NewsListSource("account",             (target as ProfileFragment).requireContext().screenInfo())
        8 -> NewsListSource("account/favorites",   (target as FavoritesFragment).requireContext().screenInfo())
        9 -> NewsListSource("account/settings",    (target as SettingsFragment).requireContext().screenInfo())
        else -> NewsListSource("splashscreen",     (target as SplashActivity).screenInfo())
    }

    override fun invoke(): Any? = when (kind) {
        0  -> buildViewModel()

        // Returns the launching intent's extras. Fails with a message saying whether the intent or
        // its extras was null.
        1  -> (target as Activity).let { a ->
                    val intent = a.intent
                    val extras = if (intent != null) {
                        intent.extras
                            ?: throw IllegalStateException("Activity $a has null extras in $intent")
                    } else null
                    extras ?: throw IllegalStateException("Activity $a has a null Intent") }

        2  -> buildViewModel()

        3  -> buildScreen()

        4  -> { val h = target as CategoryFeedHolder; val f = h.factory as NewsSetupFactory
                NewsSetupRepositoryHolder(h.category, f.newsRepository, f.configRepository) }

        5  -> (target as CountProvider).count()

        6, 7, 8, 9, 10 -> buildScreen()

        11 -> { val ctx = (target as InAppHelper).context
                val helper = target as InAppHelper
                val listener = InAppPurchasesListener(helper)
                // A null context fails before any billing client is created.
                if (ctx == null) throw IllegalArgumentException("Please provide a valid Context.")
                PlayBillingClient(ctx, listener, true) }

        12 -> defaultPreferences((target as PreferencesOwner).context)

        13, 14, 15, 16 -> buildViewModel()

        17 -> (target as StorageModule).let { StorageRepository(LocalStorage(it.context, it.settings)) }

        // Shows the web view and hides the progress bar. Returns Unit.
        18 -> (target as WebContentFragment).let { f ->
                    f.webView?.let { makeVisible(it) }; f.progressBar?.let { makeGone(it) }; Unit }

        19 -> defaultPreferences((target as androidx.fragment.app.Fragment).requireContext())

        // Wraps an open polymorphic descriptor, with no element descriptors and built by
        // DescriptorBuilderLambda kind 22, in a contextual descriptor for the base class.
        20 -> (target as PolymorphicSerializer<*>).let { f ->
                    ContextualTypeDescriptor(
                        buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN,
                            emptyArray<TypeDescriptor>(), DescriptorBuilderLambda(22, f)),
                        f.baseClass) }

        21 -> (target as BuiltTypeDescriptor).let { descriptorHashCode(it, it.typeParameters) }

        // Kind 22 yields peer certificates and kind 23 yields class path roots.
        22, 23 -> listClassPathEntries()

        24 -> (target as ConsentActivity).findViewById<ContentLoadingProgressBar>(R.id.loadingInProgressView)

        25 -> { val registry = SharedRegistry.instance; val key = target as RegistryKey
                registry.obtain(key.primary, key.secondary) }

        else -> with((target as Uri).toString()) {
                    // Kinds above 25 land here. The URI text is cut to its first 255 characters,
                    // so a 300-character URI gives "?utm_medium=referral&utm_source=" followed by
                    // 255 characters.
                    val cut = if (length > 255) substring(0, 255) else this@with
                    "?%s=%s&%s=%s".format(
                        "utm_medium","referral","utm_source", cut
                    ) }
    }
}
