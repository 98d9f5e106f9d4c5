/*
 * iText table cell event that draws an image on a cell's background, a fixed padding in from the
 * left edge and centred vertically.
 */
package com.syderel.crm.serviceimpl;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

class LeftMiddleImageBackgroundEvent implements PdfPCellEvent {

	protected Image img;
	protected float leftPad;
	public LeftMiddleImageBackgroundEvent(Image img, float leftPad) {
		this.img = img;
		this.leftPad = leftPad;
	}

	public void cellLayout(PdfPCell cell, Rectangle position,
			PdfContentByte[] canvases) {
		// Vertical centring places the image at the cell bottom plus half the spare height. For
		// example, a 30-point cell with a 20-point scaled image puts the image 5 points above the
		// bottom.
		img.setAbsolutePosition(position.getLeft() + leftPad, position
				.getBottom()
				+ (position.getHeight() - img.getScaledHeight()) / 2);
		// Drawing on the background canvas puts the image beneath the cell's text content.
		PdfContentByte canvas = canvases[PdfPTable.BACKGROUNDCANVAS];
		try {
			canvas.addImage(img);
		} catch (DocumentException e) {
		}
	}
}
