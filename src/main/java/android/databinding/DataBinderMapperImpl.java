/*
 * Resolves Android data-binding classes from layout resource ids and view tags. getDataBinder
 * takes a layout id and an inflated root view. It reads the root's tag through requireTag and
 * compares it with the tag strings known for that layout, then builds the matching binding,
 * choosing the landscape class where a layout has a "layout-land" variant. getLayoutId works in
 * the other direction, turning a tag string into a layout id, and convertBrIdToString turns a
 * numeric binding-variable id into its name through the InnerBrLookup array. The two switches
 * cover the same 26 tag strings across 24 layouts, and the only state is that static key array.
 */
package android.databinding;

import android.view.View;

import com.rentador.besc.R;
import com.rentador.besc.databinding.ActivityHtmlEditorBinding;
import com.rentador.besc.databinding.FragmentAmazonSmtpBinding;
import com.rentador.besc.databinding.FragmentBescApiBinding;
import com.rentador.besc.databinding.FragmentElasticApiBinding;
import com.rentador.besc.databinding.FragmentGeneralSmtBinding;
import com.rentador.besc.databinding.FragmentGmailApiBinding;
import com.rentador.besc.databinding.FragmentHtmlEditorBinding;
import com.rentador.besc.databinding.FragmentHtmlTemplateBinding;
import com.rentador.besc.databinding.FragmentMailGunBinding;
import com.rentador.besc.databinding.FragmentMailJetBinding;
import com.rentador.besc.databinding.FragmentManageContactBinding;
import com.rentador.besc.databinding.FragmentMergeFileBinding;
import com.rentador.besc.databinding.FragmentMessageBinding;
import com.rentador.besc.databinding.FragmentPepipostApiBinding;
import com.rentador.besc.databinding.FragmentPremiumBinding;
import com.rentador.besc.databinding.FragmentSavedMessageBinding;
import com.rentador.besc.databinding.FragmentSelectApiBinding;
import com.rentador.besc.databinding.FragmentSendGridBinding;
import com.rentador.besc.databinding.FragmentSendInBlueApiBinding;
import com.rentador.besc.databinding.FragmentSparkPostApiBinding;
import com.rentador.besc.databinding.FragmentUploadContactBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

/**
 * Concrete mapper registered under the DataBinderMapper contract; it has no instance fields, so
 * every answer comes from the switch statements and the static key array.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to initialise, because all lookups are static constants in the method bodies.
   */
  public DataBinderMapperImpl() {
  }

  // Returns the view's tag, failing when the view has none.
  private static Object requireTag(View view) {
    final Object tag = view.getTag();
    // The tag is the only thing that tells one inflated variant from another, so an untagged root
    // cannot be matched to any binding class and fails here before any case-specific check.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return tag;
  }

  /**
   * Finding a binding takes two checks: the layout id picks a case, and the view's tag must equal
   * one of that case's tag strings. An unknown layout id falls through to null, a known id on an
   * untagged view throws RuntimeException from requireTag, and a known id with the wrong tag
   * throws IllegalArgumentException naming the received tag. For example, layoutId
   * fragment_message with tag "layout/fragment_message_0" yields a FragmentMessageBinding, but the
   * same id with tag "layout/fragment_premium_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  R.layout.fragment_html_template: {
        final Object tag = requireTag(view);
        // Calling equals on the literal rather than on the tag keeps the test valid for any Object
        // tag; a tag that is not a String never matches and reaches the throw below.
        if ("layout/fragment_html_template_0".equals(tag)) {
          return new FragmentHtmlTemplateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_html_template is invalid. Received: " + tag);
      }
      case  R.layout.fragment_select_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_select_api_0".equals(tag)) {
          return new FragmentSelectApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_api is invalid. Received: " + tag);
      }
      case  R.layout.fragment_spark_post_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_spark_post_api_0".equals(tag)) {
          return new FragmentSparkPostApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spark_post_api is invalid. Received: " + tag);
      }
      case  R.layout.fragment_saved_message: {
        final Object tag = requireTag(view);
        if ("layout/fragment_saved_message_0".equals(tag)) {
          return new FragmentSavedMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_message is invalid. Received: " + tag);
      }
      case  R.layout.fragment_html_editor: {
        final Object tag = requireTag(view);
        if ("layout/fragment_html_editor_0".equals(tag)) {
          return new FragmentHtmlEditorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_html_editor is invalid. Received: " + tag);
      }
      case  R.layout.fragment_merge_file: {
        final Object tag = requireTag(view);
        if ("layout/fragment_merge_file_0".equals(tag)) {
          return new FragmentMergeFileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merge_file is invalid. Received: " + tag);
      }
      case  R.layout.fragment_gmail_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_gmail_api_0".equals(tag)) {
          return new FragmentGmailApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gmail_api is invalid. Received: " + tag);
      }
      // The mi_ layouts come from the material intro library, but they resolve through the same
      // tag check as the app's own layouts.
      case  R.layout.mi_activity_intro: {
        final Object tag = requireTag(view);
        if ("layout/mi_activity_intro_0".equals(tag)) {
          return new MiActivityIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mi_activity_intro is invalid. Received: " + tag);
      }
      case  R.layout.fragment_elastic_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_elastic_api_0".equals(tag)) {
          return new FragmentElasticApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_elastic_api is invalid. Received: " + tag);
      }
      // This layout has a portrait file under "layout" and a landscape file under "layout-land",
      // so one layout id can map to two binding classes. The tag written into the inflated root
      // tells which file was used, and the two tags are distinct, so the order of these checks
      // does not change the result.
      case  R.layout.mi_fragment_simple_slide: {
        final Object tag = requireTag(view);
        if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
        }
        // A landscape root, tagged "layout-land/mi_fragment_simple_slide_0", gets the Land
        // implementation, while a portrait root gets the plain Impl.
        if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
      }
      case  R.layout.fragment_upload_contact: {
        final Object tag = requireTag(view);
        if ("layout/fragment_upload_contact_0".equals(tag)) {
          return new FragmentUploadContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_contact is invalid. Received: " + tag);
      }
      case  R.layout.fragment_send_grid: {
        final Object tag = requireTag(view);
        if ("layout/fragment_send_grid_0".equals(tag)) {
          return new FragmentSendGridBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_grid is invalid. Received: " + tag);
      }
      case  R.layout.fragment_mail_gun: {
        final Object tag = requireTag(view);
        if ("layout/fragment_mail_gun_0".equals(tag)) {
          return new FragmentMailGunBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mail_gun is invalid. Received: " + tag);
      }
      case  R.layout.fragment_mail_jet: {
        final Object tag = requireTag(view);
        if ("layout/fragment_mail_jet_0".equals(tag)) {
          return new FragmentMailJetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mail_jet is invalid. Received: " + tag);
      }
      case  R.layout.fragment_besc_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_besc_api_0".equals(tag)) {
          return new FragmentBescApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_besc_api is invalid. Received: " + tag);
      }
      case  R.layout.fragment_send_in_blue_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_send_in_blue_api_0".equals(tag)) {
          return new FragmentSendInBlueApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_in_blue_api is invalid. Received: " + tag);
      }
      case  R.layout.fragment_manage_contact: {
        final Object tag = requireTag(view);
        if ("layout/fragment_manage_contact_0".equals(tag)) {
          return new FragmentManageContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_contact is invalid. Received: " + tag);
      }
      case  R.layout.fragment_pepipost_api: {
        final Object tag = requireTag(view);
        if ("layout/fragment_pepipost_api_0".equals(tag)) {
          return new FragmentPepipostApiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pepipost_api is invalid. Received: " + tag);
      }
      // Same portrait-or-landscape split as mi_fragment_simple_slide, with one binding class per
      // resource folder.
      case  R.layout.mi_fragment_simple_slide_scrollable: {
        final Object tag = requireTag(view);
        if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
        }
        if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
      }
      case  R.layout.fragment_general_smt: {
        final Object tag = requireTag(view);
        if ("layout/fragment_general_smt_0".equals(tag)) {
          return new FragmentGeneralSmtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_smt is invalid. Received: " + tag);
      }
      case  R.layout.fragment_amazon_smtp: {
        final Object tag = requireTag(view);
        if ("layout/fragment_amazon_smtp_0".equals(tag)) {
          return new FragmentAmazonSmtpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_amazon_smtp is invalid. Received: " + tag);
      }
      case  R.layout.fragment_message: {
        final Object tag = requireTag(view);
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  R.layout.activity_html_editor: {
        final Object tag = requireTag(view);
        if ("layout/activity_html_editor_0".equals(tag)) {
          return new ActivityHtmlEditorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_html_editor is invalid. Received: " + tag);
      }
      case  R.layout.fragment_premium: {
        final Object tag = requireTag(view);
        if ("layout/fragment_premium_0".equals(tag)) {
          return new FragmentPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched the layout id, so callers get null rather than an
    // exception for layouts this mapper does not know.
    return null;
  }

  /**
   * The overload for layouts whose binding spans several root views returns null for every layout
   * id, so none of the layouts here can be bound from a view array through this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A switch on a String throws NullPointerException for a null value, so the null tag is
    // handled first. Like an unrecognised tag, it returns 0 as the not-found result.
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder: each tag string accepted there maps back to the
    // layout id of the case that accepts it.
    switch(tag) {
      case "layout/fragment_html_template_0":
        return com.rentador.besc.R.layout.fragment_html_template;
      case "layout/fragment_select_api_0":
        return com.rentador.besc.R.layout.fragment_select_api;
      case "layout/fragment_spark_post_api_0":
        return com.rentador.besc.R.layout.fragment_spark_post_api;
      case "layout/fragment_saved_message_0":
        return com.rentador.besc.R.layout.fragment_saved_message;
      case "layout/fragment_html_editor_0":
        return com.rentador.besc.R.layout.fragment_html_editor;
      case "layout/fragment_merge_file_0":
        return com.rentador.besc.R.layout.fragment_merge_file;
      case "layout/fragment_gmail_api_0":
        return com.rentador.besc.R.layout.fragment_gmail_api;
      case "layout/mi_activity_intro_0":
        return com.rentador.besc.R.layout.mi_activity_intro;
      case "layout/fragment_elastic_api_0":
        return com.rentador.besc.R.layout.fragment_elastic_api;
      // Both the "layout-land" and "layout" tags of a layout return the same id, so the
      // orientation is lost here. getDataBinder recovers it later from the view's own tag.
      case "layout-land/mi_fragment_simple_slide_0":
        return com.rentador.besc.R.layout.mi_fragment_simple_slide;
      case "layout/fragment_upload_contact_0":
        return com.rentador.besc.R.layout.fragment_upload_contact;
      case "layout/fragment_send_grid_0":
        return com.rentador.besc.R.layout.fragment_send_grid;
      case "layout/mi_fragment_simple_slide_0":
        return com.rentador.besc.R.layout.mi_fragment_simple_slide;
      case "layout/fragment_mail_gun_0":
        return com.rentador.besc.R.layout.fragment_mail_gun;
      case "layout/fragment_mail_jet_0":
        return com.rentador.besc.R.layout.fragment_mail_jet;
      case "layout/fragment_besc_api_0":
        return com.rentador.besc.R.layout.fragment_besc_api;
      case "layout/fragment_send_in_blue_api_0":
        return com.rentador.besc.R.layout.fragment_send_in_blue_api;
      case "layout/fragment_manage_contact_0":
        return com.rentador.besc.R.layout.fragment_manage_contact;
      case "layout/fragment_pepipost_api_0":
        return com.rentador.besc.R.layout.fragment_pepipost_api;
      // Like the simple slide entry, the landscape tag for the scrollable slide shares its layout
      // id with the portrait tag at 289.
      case "layout-land/mi_fragment_simple_slide_scrollable_0":
        return com.rentador.besc.R.layout.mi_fragment_simple_slide_scrollable;
      case "layout/fragment_general_smt_0":
        return com.rentador.besc.R.layout.fragment_general_smt;
      case "layout/fragment_amazon_smtp_0":
        return com.rentador.besc.R.layout.fragment_amazon_smtp;
      case "layout/fragment_message_0":
        return com.rentador.besc.R.layout.fragment_message;
      case "layout/activity_html_editor_0":
        return com.rentador.besc.R.layout.activity_html_editor;
      case "layout/mi_fragment_simple_slide_scrollable_0":
        return com.rentador.besc.R.layout.mi_fragment_simple_slide_scrollable;
      case "layout/fragment_premium_0":
        return com.rentador.besc.R.layout.fragment_premium;
    }
    return 0;
  }

  /**
   * The binding-variable id is used directly as an index into sKeys. The array holds one entry, so
   * id 0 returns "_all", while id 1 or id -1 fails the range check and returns null instead of
   * throwing ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holder for the id-to-name table; it is a nested static class, so the array is created when the
   * class is first used, which happens on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The position in this array is the variable id, so reordering or inserting entries changes
     * the name returned for existing ids.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
