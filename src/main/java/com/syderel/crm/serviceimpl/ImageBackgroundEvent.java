/*
 * Draws an image behind a PDF table cell, stretched to the cell's exact bounds, as an iText cell
 * event. Because it paints on the background canvas, the cell's own text is drawn over the image.
 */
package com.syderel.crm.serviceimpl;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

class ImageBackgroundEvent implements PdfPCellEvent {

	protected Image img;

	public ImageBackgroundEvent(Image img) {
		this.img = img;
	}

	public void cellLayout(PdfPCell cell, Rectangle position,
			PdfContentByte[] canvases) {
		try {
			PdfContentByte canvas = canvases[PdfPTable.BACKGROUNDCANVAS];
			// Size and position are set on each layout call before drawing, so one event can serve
			// cells of different sizes in turn.
			img.scaleAbsolute(position.getWidth(), position.getHeight());
			img.setAbsolutePosition(position.getLeft(), position.getBottom());
			canvas.addImage(img);
		} catch (DocumentException e) {
		}
	}
}
