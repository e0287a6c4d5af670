/*
 * Switches a FrameLayout between its first XML child, the content, and up to three status views
 * (loading, error and empty) inflated from layout ids given as XML attributes. onFinishInflate
 * inflates each configured layout, hides it and caches it in mViews by layout id. setStatus then
 * shows one cached view and hides the rest. The text and image setters find views inside those
 * cached status views by layout id, so they work only after inflation has finished.
 */
package com.alnorix.reader.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings ( "unused" )
public class LoadingLayout extends FrameLayout
{
    public final static int LOADING = 1;
    public final static int ERROR   = 2;
    public final static int EMPTY   = 3;
    public final static int SUCCESS = 4;
    private int mEmptyLayoutId;
    private int mErrorLayoutId;
    private int mLoadingLayoutId;


    // Keyed by status layout id; holds only layouts that were configured and inflated, never the
    // content view.
    private ArrayMap<Integer, View> mViews    = new ArrayMap<>();
    // Field initializers run after the FrameLayout constructor returns, so getContext() already
    // has the context here.
    private LayoutInflater          mInflater = LayoutInflater.from( getContext() );
    private View                    mContentView;
    // Starts at 0, which matches no constant, so the first setStatus call with any state is never
    // skipped.
    @State
    private int                     mStatus;

    public LoadingLayout( @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.ytr_LoadingLayout );
        try {
            // An absent attribute yields -1, the marker that initView, setStatusText and
            // setStatusImage use for "no layout".
            mEmptyLayoutId = ta.getResourceId( R.styleable.ytr_LoadingLayout_ytr_emptyLayout, -1 );
            mErrorLayoutId = ta.getResourceId( R.styleable.ytr_LoadingLayout_ytr_errorLayout, -1 );
            mLoadingLayoutId = ta.getResourceId( R.styleable.ytr_LoadingLayout_ytr_loadingLayout, -1 );
        } finally {
            ta.recycle();
        }
    }

    public LoadingLayout( @NonNull Context context, @Nullable AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if ( getChildCount() < 1 ) {
            // The content child must come from XML; it is taken as child 0, before the status
            // views are added after it.
            throw new RuntimeException( "content view can not be null" );
        }
        mContentView = getChildAt( 0 );
        // Cleared so that a second inflation pass does not keep views from the first.
        mViews.clear();
        initView( mEmptyLayoutId );
        initView( mErrorLayoutId );
        initView( mLoadingLayoutId );
    }

    public void setOnClickListener( int viewId, View.OnClickListener listener ) {
        // Searches the whole hierarchy, so the first view with this id is found, whether in the
        // content or a status view.
        View view = findViewById( viewId );
        if ( view != null ) {
            view.setOnClickListener( listener );
        }
    }

    public boolean setEmptyImage( int viewId, @DrawableRes int resId ) {
        return setStatusImage( mEmptyLayoutId, viewId, resId );
    }

    public boolean setErrorImage( int viewId, @DrawableRes int resId ) {
        return setStatusImage( mErrorLayoutId, viewId, resId );
    }

    public boolean setEmptyText( int viewId, CharSequence text ) {
        return setStatusText( mEmptyLayoutId, viewId, text );
    }

    public boolean setErrorBtnText( int viewId, CharSequence text ) {
        return setStatusText( mErrorLayoutId, viewId, text );
    }

    @State
    public int getStatus() {
        return mStatus;
    }

    public void setStatus( @State int status ) {
        // A repeated state does nothing. A value that is not a constant is stored but changes no
        // view.
        if ( mStatus == status ) {
            return;
        }
        mStatus = status;
        switch ( status ) {
            case LOADING:
                updateContentStatus( mLoadingLayoutId );
                break;
            case ERROR:
                updateContentStatus( mErrorLayoutId );
                break;
            case EMPTY:
                updateContentStatus( mEmptyLayoutId );
                break;
            case SUCCESS:
                // SUCCESS hides every status view; the content view is never hidden, so it shows
                // once nothing lies over it.
                updateContentStatus( mContentView );
                break;
            default:
                break;
        }
    }

    private void initView( int layoutId ) {
        View view;
        if ( layoutId != -1 && ( view = mInflater.inflate( layoutId, this, false ) ) != null ) {
            // Status views are added after the content, so a FrameLayout draws them on top of it;
            // they start hidden.
            view.setVisibility( GONE );
            addView( view );
            mViews.put( layoutId, view );
        }
    }

    private void updateContentStatus( View expect ) {
        if ( expect == null ) {
            return;
        }
        for ( int i = 0, size = mViews.size(); i < size; i++ ) {
            View view = mViews.valueAt( i );
            if ( view != null ) {
                if ( view.getVisibility() != View.GONE ) {
                    view.setVisibility( GONE );
                }
            }
        }
    }

    private void updateContentStatus( int layoutId ) {
        View expect = getCacheView( layoutId );
        // A status without a configured layout falls back to the SUCCESS path. Example: with no
        // error layout, setStatus(ERROR) hides all status views and the content shows.
        if ( expect == null ) {
            updateContentStatus( mContentView );
            return;
        } else if ( expect.getVisibility() != VISIBLE ) {
            expect.setVisibility( VISIBLE );
        }


        for ( int i = 0, size = mViews.size(); i < size; i++ ) {
            int id = mViews.keyAt( i );
            // id 一致的缓存View 不需要隐藏
            if ( id != layoutId ) {
                View view = mViews.valueAt( i );
                if ( view != null ) {
                    if ( view.getVisibility() != View.GONE ) {
                        view.setVisibility( GONE );
                    }
                }
            }
        }
    }

    private View getCacheView( int layoutId ) {
        return mViews.get( layoutId );
    }

    private boolean setStatusText( int layoutId, int viewId, CharSequence text ) {
        if ( layoutId == -1 ) {
            return false;
        }
        View view = getCacheView( layoutId );
        if ( view == null ) {
            return false;
        }
        View child = view.findViewById( viewId );
        if ( child instanceof TextView ) {
            TextView textView = (TextView) child;
            textView.setText( text );
            if ( text instanceof Spannable ) {
                // LinkMovementMethod lets clickable spans in the text react to taps.
                textView.setMovementMethod( LinkMovementMethod.getInstance() );
            }
            return true;
        }
        return false;
    }

    private boolean setStatusImage( int layoutId, int viewId, @DrawableRes int resId ) {
        if ( layoutId == -1 ) {
            return false;
        }
        View view = getCacheView( layoutId );
        if ( view == null ) {
            return false;
        }
        View child = view.findViewById( viewId );
        if ( child instanceof ImageView ) {
            ImageView imageView = (ImageView) child;
            imageView.setImageResource( resId );
            return true;
        }
        return false;
    }

    @IntDef ( { LOADING, ERROR, EMPTY, SUCCESS } )
    @Retention ( RetentionPolicy.SOURCE )
    public @interface State {

    }
}
