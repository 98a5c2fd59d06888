/*
 * Turns a list of APIBrand objects and an APIMonoBrandCatalog into four results: a Brand list, a
 * map from Brand to its Titles, a Magazine per listed issue, and the catalog's excluded ids. Each
 * catalog title is assigned to the first brand whose titres list contains the title id. That
 * brand's map entry and the issues under the title's tags are then filled in. Everything is handed
 * to a ParutionSink posted on contentSync.worker, and the lambda returns without waiting for it.
 */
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
        // A LinkedHashMap keeps brands in the order their first matching title appears in the
        // catalog.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList<Magazine> arrayList = new ArrayList<Magazine>();
        Iterable brandList = (Iterable) this.brands;
        // The list is presized to the brand count when the input is a Collection, otherwise to
        // ten.
        ArrayList brandItems = new ArrayList(brandList instanceof Collection ? ((Collection) brandList).size() : 10);
        for (APIBrand apiBrand : (Iterable<APIBrand>) brandList) {
            brandItems.add(new Brand(apiBrand.getId(), apiBrand.getName(), apiBrand.getDescription(), null, apiBrand.getLogo(), apiBrand.getPosition(), false));
        }
        APIMonoBrandCatalog catalog = this.catalog;
        Iterator titleIterator = ((Iterable) catalog.getTitles()).iterator();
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
            // Brands with a null titres list never match, and a title that several brands list
            // goes only to the first of them in input order.
            do {
                if (!brandIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = brandIterator.next();
                brandTitles = ((APIBrand) candidate).getTitres();
            } while (brandTitles == null || !brandTitles.contains(title.getId()));
            APIBrand brand = (APIBrand) candidate;
            // A title that no brand lists is skipped entirely, so none of its tag issues become
            // Magazines, though its excluded ids are still gathered below.
            if (brand == null) continue;
            // The key is a freshly built Brand, so titles gather under one entry only when Brand
            // instances with equal fields are equal as map keys.
            List titles = (List) linkedHashMap.get(new Brand(brand.getId(), brand.getName(), brand.getDescription(), null, brand.getLogo(), brand.getPosition(), false));
            if (titles == null) {
                titles = java.util.Collections.emptyList();
            }
            // The current list is copied, extended and put back. For example, brand B with titres
            // [t1, t2] and catalog titles t1 then t2 ends as B mapped to [Title t1, Title t2].
            ArrayList updatedTitles = new ArrayList((Collection) titles);
            updatedTitles.add(new Title(title.getId(), title.getName(), null, null));
            linkedHashMap.put(new Brand(brand.getId(), brand.getName(), brand.getDescription(), null, brand.getLogo(), brand.getPosition(), false), updatedTitles);
            // One Magazine is made per element of each tag's values; tags with null values add
            // nothing, and an issue listed under two tags yields two Magazines.
            for (APITitleTag tag : (List<APITitleTag>) title.getTags()) {
                List values = tag.getValues();
                if (values == null) continue;
                for (APIParutionCatalogElisa elisa : (List<APIParutionCatalogElisa>) values) {
                    String string = elisa.getHash();
                    String string2 = brand.getId();
                    String string3 = brand.getName();
                    String string4 = elisa.getTitleId();
                    String string5 = elisa.getTitle();
                    int n = elisa.getNumParution();
                    int n2 = elisa.getNbPages();
                    String string6 = elisa.getCover();
                    LocalDate localDate = elisa.getDateParution();
                    float f = elisa.getRatio();
                    Boolean hasTocValue = elisa.getHasToc();
                    // A null hasToc or isFree counts as false.
                    boolean hasToc = hasTocValue != null ? hasTocValue.booleanValue() : false;
                    Boolean isFreeValue = elisa.isFree();
                    boolean isFree = isFreeValue != null ? isFreeValue.booleanValue() : false;
                    String string7 = elisa.getStoreProductId();
                    List emptyList = java.util.Collections.emptyList();
                    String periodicity = elisa.getPeriodicity();
                    arrayList.add(new Magazine(string, string2, string3, null, string4, string5, n, n2, string6, Boolean.valueOf(elisa.getAvailableForSale()), localDate, f, hasToc, isFree,
                            emptyList, false, 0, true, false, null, null, -1L, string7, periodicity));
                }
            }
        }
        // This second pass covers every catalog title, matched or not, and keeps duplicate ids; a
        // null excluded list adds nothing.
        Iterable catalogTitles = (Iterable) catalog.getTitles();
        ArrayList excludedIds = new ArrayList();
        for (APIMonoBrandTitle catalogTitle : (Iterable<APIMonoBrandTitle>) catalogTitles) {
            List excluded = catalogTitle.getExcluded();
            if (excluded == null) {
                excluded = java.util.Collections.emptyList();
            }
            excludedIds.addAll((Collection) excluded);
        }
        // The results reach ContentSync only through this posted task, so they are applied on the
        // worker after this method has returned Unit.
        contentSync.worker.post(new ParutionSink(contentSync, brandItems, linkedHashMap, arrayList, excludedIds, 3));
        return Unit.INSTANCE;
    }
}
