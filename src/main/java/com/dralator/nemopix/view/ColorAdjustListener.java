package com.dralator.nemopix.view;

/**
 * @brief 색채 조정 값 변화 콜백.
 */
public interface ColorAdjustListener {
	/** brightness(휘도) 변화시의 값으로 호출.
	 * @param brightnessVal 변화후의 휘도값
	 */
	void setBrightness(float brightnessVal);
	/** contrast(대비) 변화시의 값으로 호출.
	 * @param contrastVal 변화후의 대비값
	 */
	void setContrast(float contrastVal);
	/** saturation(채도) 변화시의 값으로 호출.
	 * @param saturationVal 변화후의 채도값
	 */
	void setSaturation(float saturationVal);
	/** hue(색상) 변화시의 값으로 호출.
	 * @param hueVal 변화후의 색상값
	 */
	void setHue(float hueVal);
}
