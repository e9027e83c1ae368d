/*
 * Carries one dental attendance of the 2.0.0 layout. Coded answers are Long ids, and every list
 * starts empty, so loaders can add to any of them through its getter.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoodontologico;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One dental attendance of the ficha in layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaAtendimentoOdontologicoChildTransport {

	private Date dtNascimento;

	/** CNS of the citizen, decrypted. */
	private String numCartaoSus;

	private String numProntuario;

	private Boolean gestante;

	private Boolean necessidadesEspeciais;

	private Long localAtendimento;

	private Long tipoAtendimento;

	private List<Long> tiposEncamOdonto = new ArrayList<>();

	private List<Long> tiposFornecimOdonto = new ArrayList<>();

	private List<Long> tiposVigilanciaSaudeBucal = new ArrayList<>();

	private List<Long> tiposConsultaOdonto = new ArrayList<>();

	/**
	 * Each entry pairs a procedure code with how many times it was done; procedures outside the
	 * ficha's own list go in outrosSiaProcedimentos.
	 */
	private List<V2000ProcedimentoQuantidadeTransport> procedimentosRealizados = new ArrayList<>();

	private List<V2000ProcedimentoQuantidadeTransport> outrosSiaProcedimentos = new ArrayList<>();

	private Long sexo;

	private Long turno;
}
