package br.ufsc.bridge.pec.model.territorio;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * A family living in a household, known by its head's CPF or CNS (in the form Cidadao keeps
 * them), with the status flags of the family and of its head.
 */
@Getter
@Setter
@Entity
public class Familia {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsDomicilio domicilio;

	private String cpfCnsResponsavel;

	private Boolean domicilioAtivo;

	private Boolean familiaAindaReside;

	private Boolean informacaoSuficiente;

	private Boolean responsavelCadastrado;

	private Boolean responsavelDeclarado;

	private Boolean responsavelUnico;

	private Boolean responsavelAindaReside;

	private Boolean responsavelVivo;
}
