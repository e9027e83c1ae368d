/*
 * Carries one home or territorial visit for the 3.2.1 layout; a
 * V321FichaVisitaDomiciliarMasterTransport keeps these under one shared header.
 */
package br.gov.bradebex.esus.cds.v321.transport.dto.visitadomiciliar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One visita of the ficha de visita domiciliar e territorial, layout 3.2.1.
 */
@Getter
@Setter
public class V321FichaVisitaDomiciliarChildTransport {

	private String cnsCidadao;

	private Date dtNascimento;

	private String numProntuario;

	private Long sexo;

	private Boolean statusVisitaCompartilhadaOutroProfissional;

	private Long turno;

	/**
	 * Starts empty, so a new visit lists no reasons until some are added or the list is replaced.
	 */
	private List<Long> motivosVisita = new ArrayList<>();

	private Long desfecho;

	private String microArea;

	private Boolean stForaArea;

	private Long tipoDeImovel;

	private Double pesoAcompanhamentoNutricional;

	private Double alturaAcompanhamentoNutricional;
}
