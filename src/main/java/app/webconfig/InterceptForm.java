/*
 * Holds a URL and a map of field values, filling any missing one with a default chosen by a
 * presence bit mask. Equality and hashing use both values, and the static block sets up the
 * companion and lazily built element serializers.
 */
package app.webconfig;

import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A form to intercept: its URL and field values.
 */
public final class InterceptForm {
   public static final Lazy<?>[] childSerializers;
   public final String url;
   public final Map fields;
   public static final InterceptFormCompanion Companion;

   /**
    * Bit 0 of mask marks url as supplied and bit 1 marks fields; a clear bit gives an empty string
    * or an empty map, so mask 1 keeps url but ignores the passed map.
    */
   public InterceptForm(int mask, String url, Map fields) {
      if ((mask & 1) == 0) {
         url = "";
      }

      this.url = url;
      Map fieldValues;
      if ((mask & 2) == 0) {
         fieldValues = MapsKt.emptyMap();
      } else {
         fieldValues = fields;
      }

      this.fields = fieldValues;
   }

   @Override
   public String toString() {
      return "InterceptForm(url=" + this.url + ", fields=" + this.fields + ")";
   }

   @Override
   public int hashCode() {
      int urlHash = this.url.hashCode();
      return urlHash * 31 + this.fields.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InterceptForm)) {
         return false;
      } else {
         InterceptForm form = (InterceptForm)other;
         if (!Intrinsics.areEqual(this.url, form.url)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.fields, form.fields);
         }
      }
   }

   static {
      Companion = new InterceptFormCompanion();
      FieldsSerializerInitializer fieldsSerializer = new FieldsSerializerInitializer();
      // Index 0 (url) has no lazy entry; only index 1, the fields map, gets a serializer, built on
      // first use, with PUBLICATION mode letting concurrent callers race to initialize it.
      childSerializers = new Lazy<?>[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, fieldsSerializer)};
   }
}
