/*
 * Describes one visit of a 2.0.0 home-visit form: citizen data, shift, a list of visit reason
 * codes and an outcome code.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.visitadomiciliar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One visita of the ficha de visita domiciliar, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaVisitaDomiciliarChildTransport {

	private String numCartaoSus;

	private Date dtNascimento;

	private String numProntuario;

	private Long sexo;

	private Boolean statusVisitaCompartilhadaOutroProfissional;

	private Long turno;

	/**
	 * Starts empty, unlike desfecho and the other scalar fields, which start null.
	 */
	private List<Long> motivosVisita = new ArrayList<>();

	private Long desfecho;
}
