/*
 * Binds the ten views of the order comment layout onto the matching fields of a P_Center_Comment,
 * and clears them again. inject finds each required view by its id in source through the finder,
 * then casts it to the type of its field. reset nulls the same fields. The activity's onCreate
 * calls ButterKnife.inject after setContentView, so the fields are filled before initUI uses them.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;

/**
 * Its type parameter ties the injector to P_Center_Comment or a subclass, so it can write straight
 * into that class's package-visible view fields.
 */
public class P_Center_Comment$$ViewInjector<T extends P_Center_Comment> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches for the ids, and target receives the views. Each id is
     * looked up as required, and the quoted field name is the label the finder uses when it
     * reports an id that is missing or a view of the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines does the same thing for one field: find the view by id, then cast it
        // to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_listview, "field 'pCenterCommentListview'");
        target.pCenterCommentListview = (MeasureListView) finder.castView(view, R.id.p_center_comment_listview, "field 'pCenterCommentListview'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating1, "field 'pCenterCommentGoodsRating1'");
        target.pCenterCommentGoodsRating1 = (RatingBar) finder.castView(view, R.id.p_center_comment_goods_rating1, "field 'pCenterCommentGoodsRating1'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating2, "field 'pCenterCommentGoodsRating2'");
        target.pCenterCommentGoodsRating2 = (RatingBar) finder.castView(view, R.id.p_center_comment_goods_rating2, "field 'pCenterCommentGoodsRating2'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating3, "field 'pCenterCommentGoodsRating3'");
        target.pCenterCommentGoodsRating3 = (RatingBar) finder.castView(view, R.id.p_center_comment_goods_rating3, "field 'pCenterCommentGoodsRating3'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating4, "field 'pCenterCommentGoodsRating4'");
        target.pCenterCommentGoodsRating4 = (RatingBar) finder.castView(view, R.id.p_center_comment_goods_rating4, "field 'pCenterCommentGoodsRating4'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating1_score, "field 'pCenterCommentGoodsRating1Score'");
        target.pCenterCommentGoodsRating1Score = (TextView) finder.castView(view, R.id.p_center_comment_goods_rating1_score, "field 'pCenterCommentGoodsRating1Score'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating2_score, "field 'pCenterCommentGoodsRating2Score'");
        target.pCenterCommentGoodsRating2Score = (TextView) finder.castView(view, R.id.p_center_comment_goods_rating2_score, "field 'pCenterCommentGoodsRating2Score'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating3_score, "field 'pCenterCommentGoodsRating3Score'");
        target.pCenterCommentGoodsRating3Score = (TextView) finder.castView(view, R.id.p_center_comment_goods_rating3_score, "field 'pCenterCommentGoodsRating3Score'");
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_rating4_score, "field 'pCenterCommentGoodsRating4Score'");
        target.pCenterCommentGoodsRating4Score = (TextView) finder.castView(view, R.id.p_center_comment_goods_rating4_score, "field 'pCenterCommentGoodsRating4Score'");
        // The anonymity checkbox is bound last. Its checked state later decides whether each
        // posted comment is marked anonymous.
        view = (View) finder.findRequiredView(source, R.id.p_center_comment_goods_isAnonymity, "field 'pCenterCommentGoodsIsAnonymity'");
        target.pCenterCommentGoodsIsAnonymity = (CheckBox) finder.castView(view, R.id.p_center_comment_goods_isAnonymity, "field 'pCenterCommentGoodsIsAnonymity'");
    }

    /**
     * Sets all ten fields bound by inject back to null, so the target no longer holds references
     * to those views.
     */
    @Override public void reset(T target) {
        target.pCenterCommentListview = null;
        target.pCenterCommentGoodsRating1 = null;
        target.pCenterCommentGoodsRating2 = null;
        target.pCenterCommentGoodsRating3 = null;
        target.pCenterCommentGoodsRating4 = null;
        target.pCenterCommentGoodsRating1Score = null;
        target.pCenterCommentGoodsRating2Score = null;
        target.pCenterCommentGoodsRating3Score = null;
        target.pCenterCommentGoodsRating4Score = null;
        target.pCenterCommentGoodsIsAnonymity = null;
    }
}
