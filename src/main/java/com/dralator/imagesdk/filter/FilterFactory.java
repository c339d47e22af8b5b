/*
 * Builds a new image filter for a requested NativeFilter.FilterType, applying fixed preset
 * settings to some of them right after construction. Each call creates a fresh instance, and no
 * state is shared between calls. The Context is used only for Comic, the four LightLeak variants,
 * and the curve-based filters (French, Magazine, DarkArrow, Savana, BlueMoon), which read curve
 * data from raw app resources. Several enum values share one filter class and differ only in their
 * preset arguments. Any type without a case is logged and yields null, so callers must check the
 * result.
 */
package com.dralator.imagesdk.filter;

import android.content.Context;
import android.util.Log;

import com.dralator.imagesdk.effectaction.BeautyFilter;
import com.dralator.imagesdk.effectaction.BeautyMoon;
import com.dralator.imagesdk.effectaction.Comic;
import com.dralator.imagesdk.effectaction.ComicArt;
import com.dralator.imagesdk.effectaction.ComicColor;
import com.dralator.imagesdk.effectaction.ComicColorContrast;
import com.dralator.imagesdk.effectaction.ComicEdgeFilter;
import com.dralator.imagesdk.effectaction.ComicGau;
import com.dralator.imagesdk.effectaction.ComicOrange;
import com.dralator.imagesdk.effectaction.CoolClear;
import com.dralator.imagesdk.effectaction.DarkArrow;
import com.dralator.imagesdk.effectaction.DarkBlue;
import com.dralator.imagesdk.effectaction.DarkScene;
import com.dralator.imagesdk.effectaction.DeepColor;
import com.dralator.imagesdk.effectaction.DeepHDR;
import com.dralator.imagesdk.effectaction.DeepPink;
import com.dralator.imagesdk.effectaction.DeepRed;
import com.dralator.imagesdk.effectaction.Earlybird;
import com.dralator.imagesdk.effectaction.French;
import com.dralator.imagesdk.effectaction.GLomoFilter;
import com.dralator.imagesdk.effectaction.GreenPaper;
import com.dralator.imagesdk.effectaction.InkWell;
import com.dralator.imagesdk.effectaction.Lemon;
import com.dralator.imagesdk.effectaction.LightLeak_01;
import com.dralator.imagesdk.effectaction.LightLeak_02;
import com.dralator.imagesdk.effectaction.LightLeak_03;
import com.dralator.imagesdk.effectaction.LightLeak_04;
import com.dralator.imagesdk.effectaction.LordKelvin;
import com.dralator.imagesdk.effectaction.Magazine;
import com.dralator.imagesdk.effectaction.Mango;
import com.dralator.imagesdk.effectaction.MonoSketch;
import com.dralator.imagesdk.effectaction.NashVile;
import com.dralator.imagesdk.effectaction.OldPhoto;
import com.dralator.imagesdk.effectaction.OrangeFilter;
import com.dralator.imagesdk.effectaction.PastelCartoons;
import com.dralator.imagesdk.effectaction.PinkLady;
import com.dralator.imagesdk.effectaction.PopArt;
import com.dralator.imagesdk.effectaction.PopArtBlueRain;
import com.dralator.imagesdk.effectaction.PopArtCherry;
import com.dralator.imagesdk.effectaction.PopArtEmerald;
import com.dralator.imagesdk.effectaction.PopArtRainbowH;
import com.dralator.imagesdk.effectaction.PopArtRainbowV;
import com.dralator.imagesdk.effectaction.PopArtTone;
import com.dralator.imagesdk.effectaction.QuantizeComic;
import com.dralator.imagesdk.effectaction.RedLipsFilter;
import com.dralator.imagesdk.effectaction.RedWine;
import com.dralator.imagesdk.effectaction.Savana;
import com.dralator.imagesdk.effectaction.SmokeFilter;
import com.dralator.imagesdk.effectaction.ToneMap;
import com.dralator.imagesdk.effectaction.VintageRed;
import com.dralator.imagesdk.effectaction.VintageSunShine;
import com.dralator.imagesdk.effectaction.WhiteLight;
import com.dralator.imagesdk.effectaction.WhitenFilter;
import com.dralator.imagesdk.effectaction.XProFilter;
import com.dralator.imagesdk.effectaction.YellowMint;
import com.dralator.nemo.R;

public class FilterFactory {	
	/**
	 * The type must not be null, because switching on a null enum throws NullPointerException
	 * before any case runs. The context must be non-null for the resource-backed cases, since they
	 * call context.getResources() directly.
	 */
	public static NativeFilter createFilter(NativeFilter.FilterType type,Context context){		
		// Starts as null so the default branch can fall through to the return and hand back null
		// for unhandled types.
		NativeFilter mFilter = null;
		switch (type) {
		// Filters without an import here, such as Original, ColorBalanceFilter and OilFilter,
		// resolve from this same package.
		case Original:
			mFilter = new Original();
			break;
		case ComicFilter:
			// Comic is one of the few filters that receive the Context at construction;
			// PastelCartoons and the other plain cases take none.
			mFilter = new Comic(context);
			break;
		case PastelCartoonsFilter:
			mFilter = new PastelCartoons();
			break;
		case MonoSketch:
			mFilter = new MonoSketch();
			break;
		case ColorBalance:
			// Every ColorBalance request gets the same fixed arguments (1, 1, -255f) applied
			// immediately after construction; there is no way to pass other values through this
			// factory.
			mFilter = new ColorBalanceFilter();
			((ColorBalanceFilter) mFilter).setColor(1, 1, -255f);
			break;
		case HSBAdjust:
			mFilter = new HSBAdjustFilter();
			break;
		case SurfaceBlurFilter:
			mFilter = new SurfaceBlurFilter();
			break;
		case Beauty:
			mFilter = new BeautyFilter();
			break;
		case OldPhotoFilter:
			mFilter = new OldPhoto();
			break;
		case VintageRedFilter:
			mFilter = new VintageRed();
			break;
		case VintageSunShineFilter:
			mFilter = new VintageSunShine();
			break;
		case ComicArtFilter:
			mFilter = new ComicArt();
			break;
		case ComicGauFilter:
			mFilter = new ComicGau();
			break;
		case LordKelvinFilter:
			mFilter = new LordKelvin();
			break;
		case InkWellFilter:
			mFilter = new InkWell();
			break;
		case EarlybirdFilter:
			mFilter =  new Earlybird();
			break;
		case NashVileFilter:
			mFilter =  new NashVile();
			break;
		case PopArt:
			mFilter =  new PopArt();
			break;
		case PopArtBlueRain:
			mFilter =  new PopArtBlueRain();
			break;
		case PopArtCherry:
			mFilter =  new PopArtCherry();
			break;
		case PopArtEmerald:
			mFilter =  new PopArtEmerald();
			break;
		case PopArtRainbowV:
			mFilter =  new PopArtRainbowV();
			break;
		case PopArtRainbowH:
			mFilter =  new PopArtRainbowH();
			break;
		case PopArtTone:
			mFilter =  new PopArtTone();
			break;
		case ComicOrange:
			mFilter =  new ComicOrange();
			break;
		case ComicColor:
			mFilter =  new ComicColor();
			break;
		case QuantizeComic:
			mFilter =  new QuantizeComic();
			break;
		case OrangeFilter:
			mFilter =  new OrangeFilter();
			break;
		case Lomo:
			mFilter =  new GLomoFilter();
			break;
		case Halftone:
			mFilter =  new ColorHalftoneFilter();
			break;
		case RedLipsFilter:
			mFilter =  new RedLipsFilter();
			break;
		case ComicColorContrast:
			mFilter =  new ComicColorContrast();
			break;
		case Whiten:
			mFilter =  new WhitenFilter();
			break;
		case Smoke:
			mFilter =  new SmokeFilter();
			break;
		case Oil:
			// Oil is configured with 32 levels and a range of 3 before being returned. Both
			// setters run on the same instance, so the order between them does not matter here.
			mFilter =  new OilFilter();
			((OilFilter)mFilter).setLevels(32);
			((OilFilter)mFilter).setRange(3);
			break;
		case French:
			// The InputStream opened from the raw resource is handed straight to setCurves, and
			// this method keeps no reference to it. A missing resource id would fail here at
			// runtime rather than returning null.
			mFilter =  new French();
			((French)mFilter).setCurves(context.getResources().openRawResource(R.raw.french));
			break;
		case Magazine:
			mFilter =  new Magazine();
			((Magazine)mFilter).setCurves(context.getResources().openRawResource(R.raw.magazine));
			break;
		case DarkArrow:
			mFilter =  new DarkArrow();
			((DarkArrow)mFilter).setCurves(context.getResources().openRawResource(R.raw.dark_arrow));
			break;
		case Savana:
			mFilter =  new Savana();
			((Savana)mFilter).setCurves(context.getResources().openRawResource(R.raw.africa));
			break;
		case DarkBlue:
			mFilter =  new DarkBlue();
			break;
		case BlueMoon:
			// BlueMoon reuses the Magazine class and differs from the Magazine case only by
			// loading the blue_moon curve resource instead of magazine.
			mFilter =  new Magazine();
			((Magazine)mFilter).setCurves(context.getResources().openRawResource(R.raw.blue_moon));
			break;
		case PinkLady:
			mFilter =  new PinkLady();
			break;
		case DeepColor:
			mFilter =  new DeepColor();
			break;
		case Lemon:
			mFilter =  new Lemon();
			break;
		case DeepPink:
			mFilter =  new DeepPink();
			break;
		case DarkScene:
			mFilter =  new DarkScene();
			break;
		case ToneMap:
			mFilter =  new ToneMap();
			break;
		case DeepHDR:
			mFilter =  new DeepHDR();
			break;
		case RedWine:
			mFilter =  new RedWine();
			break;
		case Mango:
			mFilter =  new Mango();
			break;
		case BeautyMoon:
			mFilter =  new BeautyMoon();
			break;
		case DeepRed:
			mFilter =  new DeepRed();
			break;
		case XPro:
			mFilter =  new XProFilter();
			break;
		case GrayScale:
			// GrayScale and the Saturation case further down both build SaturationFilter. The only
			// difference is the amount: 0f here versus 2.0f there.
			mFilter =  new SaturationFilter();
			((SaturationFilter) mFilter).setAmount(0f);
			break;
		case ComicEdge:
			mFilter =  new ComicEdgeFilter();
			break;
		case MotionBlur:
			mFilter =  new MotionBlurFilter();
			break;
		case YellowMint:
			mFilter =  new YellowMint();
			break;
		case GreenPaper:
			mFilter =  new GreenPaper();
			break;
		case CoolClear:
			mFilter =  new CoolClear();
			break;
		case WhiteLight:
			mFilter =  new WhiteLight();
			break;
		case LightLeak_01:
			// All four LightLeak variants take the Context in their constructors, unlike most
			// cases in this switch.
			mFilter =  new LightLeak_01(context);
			break;
		case LightLeak_02:
			mFilter =  new LightLeak_02(context);
			break;
		case LightLeak_03:
			mFilter =  new LightLeak_03(context);
			break;
		case LightLeak_04:
			mFilter =  new LightLeak_04(context);
			break;
		case RGBAdjustYellow:
			// The three RGBAdjust presets share one class and differ only in the three constructor
			// arguments. For example, Yellow passes (0.05, 0.05, -0.2), while Blue passes (-0.1,
			// -0.05, 0.15).
			mFilter = new RGBAdjustFilter(0.05f,0.05f,-0.2f);
			break;
		case RGBAdjustBrown:
			mFilter = new RGBAdjustFilter(0.1f,0.01f,-0.2f);
			break;
		case RGBAdjustBlue:
			mFilter = new RGBAdjustFilter(-0.1f,-0.05f,0.15f);
			break;
		case Noise:
			// Noise is preset to an amount of 10, applied after construction.
			mFilter = new NoiseFilter();
			((NoiseFilter) mFilter).setAmount(10);
			break;
		case Invert:
			mFilter = new InvertFilter();
			break;
		case Contrast:
			// Contrast gets two preset values on the same instance: contrast 1.2f and brightness
			// 1.5f.
			mFilter = new ContrastFilter();
			((ContrastFilter) mFilter).setContrast(1.2f);
			((ContrastFilter) mFilter).setBrightness(1.5f);
			break;
		case Crystal:
			mFilter=new CrystallizeFilter();
			break;
		case Posterize:
			// Posterize is fixed at 5 levels.
			mFilter = new PosterizeFilter();
			((PosterizeFilter) mFilter).setNumLevels(5);
			break;
		case Saturation:
			mFilter = new SaturationFilter();
			((SaturationFilter) mFilter).setAmount(2.0f);
			break;
		case Edge:
			mFilter = new EdgeFilter();
			break;
		case Smartblur:
			// SmartBlur is preset with a threshold of 150, and BoxBlur below with a radius of 30f.
			// Both values are set only here, so changing them changes every caller's result.
			mFilter = new SmartBlurFilter();
			((SmartBlurFilter) mFilter).setThreshold(150);
			break;
		case BoxBlurFilter:
			mFilter = new BoxBlurFilter();
			((BoxBlurFilter)mFilter).setRadius(30f);
			break;
		case BlockFilter:
			mFilter = new BlockFilter();
			break;
		case Sharpen:
			mFilter=new SharpenFilter();
			break;
		case Levels:
			mFilter = new LevelsFilter();
			break;
		default:
			// Reached for enum values with no case above. It only writes a debug log under the tag
			// "Photo" with the type name, and leaves mFilter null.
			Log.d("Photo", "FilterFactory null " + type.name());
			break;
		}
		// Returns either a newly built filter or null from the default branch. No exception is
		// raised for an unknown type.
		return mFilter;
	}
	

}
