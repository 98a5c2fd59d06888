package unnamed;

import com.telsanex.bliss.network.model.APIBrand;
import com.telsanex.bliss.network.model.APIMonoBrandCatalog;
import com.telsanex.bliss.network.model.APIMonoBrandTitle;
import com.telsanex.bliss.network.model.APIParutionCatalogElisa;
import com.telsanex.bliss.network.model.APITitleTag;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BrandCatalogMapper extends SuspendLambda implements Function2 {
    public final List brands;
    public final APIMonoBrandCatalog catalog;
    public final ContentSync contentSync;

    public BrandCatalogMapper(List list, APIMonoBrandCatalog aPIMonoBrandCatalog, ContentSync contentSync, Continuation resultContinuation) {
        super(2, resultContinuation);
        this.brands = list;
        this.catalog = aPIMonoBrandCatalog;
        this.contentSync = contentSync;
    }

    @Override
    public final Continuation create(Object any, Continuation resultContinuation) {
        return new BrandCatalogMapper(this.brands, this.catalog, this.contentSync, resultContinuation);
    }

    @Override
    public final Object invoke(Object scope, Object any) {
        return ((BrandCatalogMapper) this.create((CoroutineScope) scope, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList<Magazine> arrayList = new ArrayList<Magazine>();
        Iterable brandList = (Iterable) this.brands;
        // One Brand per APIBrand, in input order; the list size hint falls back to 10 when the
        // source is not a Collection.
        ArrayList brandItems = new ArrayList(IterableSizes.collectionSizeOrDefault(brandList, 10));
        for (APIBrand apiBrand : (Iterable<APIBrand>) brandList) {
            brandItems.add(new Brand(apiBrand.brandId, apiBrand.brandName, apiBrand.brandDescription, null, apiBrand.brandLogo, apiBrand.brandPosition, false, 64));
        }
        APIMonoBrandCatalog catalog = this.catalog;
        Iterator titleIterator = ((Iterable) catalog.titles).iterator();
        ContentSync contentSync;
        while (true) {
            boolean hasNext = titleIterator.hasNext();
            contentSync = this.contentSync;
            if (!hasNext) {
                break;
            }
            APIMonoBrandTitle title = (APIMonoBrandTitle) titleIterator.next();
            // First brand whose title list contains this title
            Iterator brandIterator = brandList.iterator();
            Object candidate;
            List brandTitles;
            // Linear scan for the first brand whose brandTitles contains this title's UUID; brands
            // with null brandTitles are skipped.
            do {
                if (!brandIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = brandIterator.next();
                brandTitles = ((APIBrand) candidate).brandTitles;
            } while (brandTitles == null || !brandTitles.contains(title.titleUUID));
            APIBrand brand = (APIBrand) candidate;
            // Titles that match no brand are dropped, and so are their issues.
            if (brand == null) continue;
            // A new Brand key is built on each lookup, so grouping depends on Brand equality by
            // value; a missing entry starts from an empty list.
            List titles = (List) linkedHashMap.get(new Brand(brand.brandId, brand.brandName, brand.brandDescription, null, brand.brandLogo, brand.brandPosition, false, 64));
            if (titles == null) {
                titles = java.util.Collections.emptyList();
            }
            // The list is copied, extended and put back under an equal key, so the LinkedHashMap
            // keeps each brand at its first-insertion position.
            ArrayList updatedTitles = MutableLists.toMutableList((Collection) titles);
            updatedTitles.add(new TitleSummary(title.titleUUID, title.name, null, null));
            linkedHashMap.put(new Brand(brand.brandId, brand.brandName, brand.brandDescription, null, brand.brandLogo, brand.brandPosition, false, 64), updatedTitles);
            for (APITitleTag tag : (List<APITitleTag>) title.tags) {
                List values = tag.values;
                // Tags with null values add no issues.
                if (values == null) continue;
                for (APIParutionCatalogElisa elisa : (List<APIParutionCatalogElisa>) values) {
                    String string = elisa.catalogHash;
                    String string2 = brand.brandId;
                    String string3 = brand.brandName;
                    String string4 = elisa.titleId;
                    String string5 = elisa.title;
                    int n = elisa.numParution;
                    int n2 = elisa.pageCount;
                    String string6 = elisa.coverUrl;
                    LocalDate localDate = elisa.dateParution;
                    float f = elisa.ratio;
                    Boolean hasTocValue = elisa.hasToc;
                    // A null hasToc or isFree is read as false.
                    boolean hasToc = hasTocValue != null ? hasTocValue.booleanValue() : false;
                    Boolean isFreeValue = elisa.isFree;
                    boolean isFree = isFreeValue != null ? isFreeValue.booleanValue() : false;
                    String string7 = elisa.storeProductId;
                    List emptyList = java.util.Collections.emptyList();
                    String periodicity = elisa.periodicity;
                    // Each issue takes its brand id and name from the matched brand, not from the
                    // issue itself; it also gets an empty list and a -1L trailing value.
                    arrayList.add(new Magazine(string, string2, string3, null, string4, string5, n, n2, string6, Boolean.valueOf(elisa.availableForSale), localDate, f, hasToc, isFree,
                            emptyList, false, 0, true, false, null, null, -1L, string7, periodicity));
                }
            }
        }
        // Excluded ids from every title, including those matching no brand, are merged into one
        // list; duplicates are kept and null lists count as empty.
        Iterable catalogTitles = (Iterable) catalog.titles;
        ArrayList excludedIds = new ArrayList();
        for (APIMonoBrandTitle catalogTitle : (Iterable<APIMonoBrandTitle>) catalogTitles) {
            List excluded = catalogTitle.excluded;
            if (excluded == null) {
                excluded = java.util.Collections.emptyList();
            }
            CollectionAppends.addAll((Iterable) excluded, excludedIds);
        }
        // All results are handed to the ContentSync worker in one post, so consumers see brands,
        // groupings, issues and exclusions together.
        contentSync.worker.post(new ParutionSink(contentSync, brandItems, linkedHashMap, arrayList, excludedIds, 3));
        return Unit.INSTANCE;
    }
}
